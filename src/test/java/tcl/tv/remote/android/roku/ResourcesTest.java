/*
 * Inflates the app's layouts and checks that views the code fetches by raw id exist with the
 * expected types, so a resource change that drops or retypes one fails here instead of at runtime.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        LayoutInflater inf = LayoutInflater.from(c);
        // Every layout in R.layout must inflate without error.
        for (Field f : R.layout.class.getFields()) assertNotNull(inf.inflate(f.getInt(null), null));
        // Both layouts given by raw id must be native ad views holding a media view, two text
        // views and a button at these ids.
        for (int l : new int[] {2131558438, 2131558435}) {
            View v = inf.inflate(l, null);
            assertTrue(v instanceof NativeAdView);
            assertTrue(v.findViewById(2131361877) instanceof MediaView);
            assertTrue(v.findViewById(2131361875) instanceof TextView);
            assertTrue(v.findViewById(2131361873) instanceof TextView);
            assertTrue(v.findViewById(2131361874) instanceof Button);
        }
        assertTrue(inf.inflate(R.layout.activity_first_screen, null).findViewById(2131362096) instanceof FrameLayout);
        assertTrue(inf.inflate(R.layout.vol_c, null).findViewById(2131362095) instanceof FrameLayout);
        View tcl = inf.inflate(R.layout.activity_tcl, null);
        assertTrue(tcl.findViewById(2131362095) instanceof FrameLayout);
        // Each raw id listed must be found somewhere in the activity_tcl layout.
        for (int id : new int[] {2131362450, 2131362367, 2131361963, 2131361945, 2131361947, 2131361949, 2131361951,
                2131361953, 2131361955, 2131361957, 2131361959, 2131361961, 2131361943, 2131362149, 2131361796,
                2131362715, 2131362714, 2131361990, 2131361989, 2131362266, 2131361803, 2131361805, 2131361807,
                2131361804, 2131361802}) assertNotNull(tcl.findViewById(id));
        assertFalse(c.getString(2131886385).isEmpty());
    }
}
