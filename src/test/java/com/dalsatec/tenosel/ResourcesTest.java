/*
 * Checks under Robolectric that the generated resource constants resolve to resources in the app
 * package, and that the ad layouts inflate with the expected view classes, ids and nesting. Two
 * helpers serve the tests. One inflates a layout from the application context without a parent.
 * The other asserts that each listed id finds a view of a given class.
 */
package com.dalsatec.tenosel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * With a null parent, the root's own layout parameters are not applied; the tests only look up
     * views inside it.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static void assertViews(View root, Class<?> kind, int... ids) {
        for (int id : ids) {
            // findViewById returns null for a missing id and isInstance is false for null, so a
            // missing view fails just like one of the wrong class; the message names the class and
            // the numeric id.
            assertTrue(kind.getSimpleName() + " " + id, kind.isInstance(root.findViewById(id)));
        }
    }

    @Test
    public void everyConstantOfTheThreeRClassesNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.zenbevio.purchasing.R.class,
                com.zenbevio.purchasing.googleplay.R.class}) {
            // Each nested class of an R class, such as string or layout, is one resource type, and
            // its public static fields are read with a null receiver.
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // All three R classes must resolve to the app's package, e.g.
                    // layout.smaad_video must give com.dalsatec.tenosel:layout/smaad_video, so the
                    // library constants and the app share one set of resource ids.
                    assertEquals("com.dalsatec.tenosel:" + type.getSimpleName() + "/" + field.getName(),
                            res.getResourceName(field.getInt(null)));
                }
            }
        }
    }

    @Test
    public void smaadVideoInflatesWithItsViews() {
        View root = inflate(R.layout.smaad_video);
        assertViews(root, VideoView.class, R.id.smaad_video_view);
        assertViews(root, ImageView.class, R.id.smaad_video_endcard, R.id.smaad_video_close,
                R.id.smaad_video_replay);
        // The getParent checks fix the nesting: the video view sits directly in its layout, and
        // the close button sits directly in the end-card layout.
        assertEquals(root.findViewById(R.id.smaad_video_view_layout),
                root.findViewById(R.id.smaad_video_view).getParent());
        assertEquals(root.findViewById(R.id.smaad_video_endcard_layout),
                root.findViewById(R.id.smaad_video_close).getParent());
    }

    @Test
    public void unityAdsLayoutsInflateWithTheirViews() {
        assertViews(inflate(R.layout.unityads_button_pause), ImageButton.class, R.id.unityAdsPauseButton);
        // The views of this layout are not checked; the call only requires that inflation does not
        // throw.
        inflate(R.layout.unityads_view_video_paused);
        View play = inflate(R.layout.unityads_view_video_play);
        // The two mute-button views are checked both in the standalone audio toggle layout and in
        // the play layout, which also contains them.
        for (View root : new View[] {inflate(R.layout.unityads_button_audio_toggle), play}) {
            assertViews(root, ImageView.class, R.id.unityAdsMuteButtonSpeakerWaves);
            assertViews(root, TextView.class, R.id.unityAdsMuteButtonSpeakerX);
        }
        assertViews(play, VideoView.class, R.id.unityAdsVideoView);
        assertViews(play, TextView.class, R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText,
                R.id.unityAdsVideoCountDown, R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText,
                R.id.unityAdsVideoTimeLeftSuffix);
        // Any view passes View.class, so this only checks that the id is present in the play
        // layout.
        assertViews(play, View.class, R.id.unityAdsAudioToggleView);
    }
}
