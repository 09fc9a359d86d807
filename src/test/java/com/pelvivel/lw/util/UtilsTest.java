/*
 * Runs three utilities under Robolectric: ChannelUtils reading a channel marker from the APK zip,
 * ImageLoadUtils loading a local file with and without a placeholder, and ToastUtils showing its
 * layouts. The channel checks point the app's sourceDir at a generated zip. The image checks use
 * Idle to wait until the bitmap reaches each view.
 */
package com.pelvivel.lw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.Idle;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.xiangcao.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetChannel() {
        // ChannelUtils keeps the channel it has read in APIConfig.APP_CHANNEL, so the field is
        // cleared to let the next test read afresh.
        APIConfig.APP_CHANNEL = "";
    }

    /**
     * Writes a zip that holds only the named empty entries, points sourceDir at it, and then reads
     * the channel.
     */
    private String channelOfApk(String... entries) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String entry : entries) zip.putNextEntry(new ZipEntry(entry));
        }
        LwVideoApp.getInstance().getApplicationInfo().sourceDir = apk.getPath();
        return ChannelUtils.getChannel();
    }

    @Test
    public void channelComesFromTheApkMarkerIsKeptAndDefaults() throws Exception {
        // With two markers present, a_b is expected rather than c.
        assertEquals("a_b", channelOfApk("META-INF/MANIFEST.MF", "META-INF/cztchannel_a_b", "META-INF/cztchannel_c"));
        // The parts of a_b split on the underscore: index 1 is b, and index 2 lies past the end,
        // so it gives null.
        assertEquals("b", ChannelUtils.getChannelPart(1));
        assertNull(ChannelUtils.getChannelPart(2));
        // The channel is not cleared before this call, so the stored a_b comes back and the new
        // marker is ignored.
        assertEquals("a_b", channelOfApk("META-INF/cztchannel_other"));

        // Cleared before each default case: a marker with an empty suffix, an APK without a
        // marker, and a path that does not exist all give the default channel.
        APIConfig.APP_CHANNEL = "";
        assertEquals("xc_jinritoutiao_meinv", channelOfApk("META-INF/cztchannel_"));
        APIConfig.APP_CHANNEL = "";
        assertEquals("xc_jinritoutiao_meinv", channelOfApk("META-INF/MANIFEST.MF"));
        APIConfig.APP_CHANNEL = "";
        LwVideoApp.getInstance().getApplicationInfo().sourceDir = "/none.apk";
        assertEquals("xc_jinritoutiao_meinv", ChannelUtils.getChannel());
    }

    private static int resourceOf(ImageView view) {
        // Returns 0 when the view has no drawable; otherwise returns the resource id that
        // Robolectric recorded for it.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * With a placeholder the image fades in over it; without one the view itself fades in.
     */
    private static Drawable loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Layer 1 of the cross-fade is the image that fades in.
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
    }

    @Test
    public void imagesShowThePlaceholderThenTheFile() throws Exception {
        File file = folder.newFile("avatar.png");
        // A 20 by 10 PNG; each view below is given that same size through its layout params.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        LwVideoApp app = LwVideoApp.getInstance();
        ImageView[] views = {new ImageView(app), new ImageView(app), new ImageView(app)};
        for (ImageView view : views) view.setLayoutParams(new ViewGroup.LayoutParams(20, 10));
        ImageLoadUtils.loadImage(app, file.getPath(), ImageLoadUtils.placeholderOptions(R.drawable.shape_video_default), views[0]);
        ImageLoadUtils.loadImageWithPlaceholder(app, file.getPath(), views[1]);
        ImageLoadUtils.loadImageDefault(app, file.getPath(), views[2]);
        // The first two calls set the placeholder at once, while the default call leaves the view
        // empty until the image arrives.
        assertEquals(R.drawable.shape_video_default, resourceOf(views[0]));
        assertEquals(R.drawable.shape_video_default, resourceOf(views[1]));
        assertNull(views[2].getDrawable());
        for (ImageView view : views) {
            // Waits for each view in turn until it shows a bitmap 20 pixels wide, unwrapping any
            // cross-fade first.
            Idle.until(() -> loaded(view) instanceof BitmapDrawable && loaded(view).getIntrinsicWidth() == 20);
        }
    }

    private static View toastView(String tip) {
        // Every toast is centred and shows its text in toast_text.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(tip, ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        return view;
    }

    @Test
    public void toastsShowTheirLayoutTipAndIconButNoEmptyTip() {
        ToastUtils.showTipWithIcon("举报成功", R.drawable.shape_video_default);
        ImageView icon = toastView("举报成功").findViewById(R.id.toast_img);
        assertEquals(R.drawable.shape_video_default, resourceOf(icon));
        assertEquals(View.VISIBLE, icon.getVisibility());
        ToastUtils.showTipWithIcon("", 0);
        // Icon 0 hides the icon view instead of removing it from the layout.
        assertEquals(View.GONE, toastView("").findViewById(R.id.toast_img).getVisibility());
        ToastUtils.showTip("发布成功");
        // showTip's layout has no toast_img at all, hence the null.
        assertNull(toastView("发布成功").findViewById(R.id.toast_img));
        Activity activity = Robolectric.setupActivity(Activity.class);
        ToastUtils.showTipInActivity(activity, "已复制");
        assertNull(toastView("已复制").findViewById(R.id.toast_img));

        // None of these four calls shows a toast: an empty tip, a null tip, a null activity and a
        // finished activity. The count therefore stays at the four toasts shown above.
        ToastUtils.showTip("");
        ToastUtils.showTipInActivity(activity, null);
        ToastUtils.showTipInActivity(null, "tip");
        activity.finish();
        ToastUtils.showTipInActivity(activity, "tip");
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
