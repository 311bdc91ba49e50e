package scratchgallery;
import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test public void t() throws Exception {
        System.out.println("EXT " + Environment.getExternalStorageDirectory());
        System.out.println("PUB " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        System.out.println("FILES " + RuntimeEnvironment.getApplication().getExternalFilesDir(null));
        android.content.pm.ProviderInfo pi = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider("com.selvitro.dualcamerascreenrecorder.provider", 128);
        System.out.println("PI " + pi + " " + (pi == null ? null : pi.metaData));
    }
}
