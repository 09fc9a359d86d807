/*
 * Drives the comment popup end to end through SmallVideoActivity under Robolectric, with
 * BusinessRequest aimed at a StubApiServer. Each test opens the popup by tapping the entry and
 * waits with Idle for replies posted to the main looper. It then inspects the views, the popup's
 * package-private fields and the CommentCountChangedEvents collected here. For v1001 the expected
 * paging is a first page of 30, a second page of 2, then an empty page that ends the list.
 */
package com.pelvivel.lw.comment.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.StubApiServer;

import com.pelvivel.lw.Idle;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.smallvideo.model.CommentCountChangedEvent;
import com.pelvivel.lw.ui.smallvideo.CommentPositionManager;
import com.pelvivel.lw.ui.smallvideo.SmallVideoActivity;
import com.pelvivel.xiangcao.R;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Against the stand-in API server, where v1001 has 32 comments and v1002 has 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentPopupTest {

    private StubApiServer server;
    /**
     * Every count event posted while the current test runs, in order.
     */
    private final List<CommentCountChangedEvent> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports.
        server = new StubApiServer(0);
        // BusinessRequest reads BASE_URL on each request, so every later call in the test goes to
        // this server.
        APIConfig.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        // Lets onCommentCountChanged collect events; stopServer unregisters it because the default
        // bus is a static singleton that outlives the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * No thread mode is given, so the method runs on whichever thread posts the event.
     */
    @Subscribe
    public void onCommentCountChanged(CommentCountChangedEvent event) {
        events.add(event);
    }

    private static SmallVideoActivity launch(String videoId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class)
                .putExtra(SmallVideoActivity.EXTRA_VIDEO_ID, videoId).putExtra(SmallVideoActivity.EXTRA_POSITION, position);
        // setup runs create, start and resume, so the entry's click handler and the activity's
        // EventBus registration are in place on return.
        return Robolectric.buildActivity(SmallVideoActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out rows, so it works before the list has been drawn.
     */
    private static int listed(View root) {
        return ((RecyclerView) root.findViewById(R.id.small_pop_comment_recycler)).getAdapter().getItemCount();
    }

    /**
     * Taps the screen's comment entry and gives the popup's view once its title is there.
     */
    private static View openComments(SmallVideoActivity activity) throws InterruptedException {
        // The click records the video, starts the request and shows the popup. The wait below
        // relies on the title staying empty until the first page has been shown.
        activity.findViewById(R.id.video_comment_entry).performClick();
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Idle.until(() -> !text(root, R.id.small_pop_count_title_text).isEmpty());
        return root;
    }

    /**
     * The start (see README): from the launcher, opens v1001's comments, prints what the popup
     * lists and writes a picture of the screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appStartsAndOpensTheComments() throws Exception {
        // LwVideoApp.onCreate has already run and stored itself as the instance.
        assertEquals(RuntimeEnvironment.getApplication(), LwVideoApp.getInstance());
        // The package's launch intent must resolve to SmallVideoActivity; no position extra is
        // added, so the position is 0.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelvivel.xiangcao").putExtra(SmallVideoActivity.EXTRA_VIDEO_ID, "v1001");
        assertEquals(SmallVideoActivity.class.getName(), intent.getComponent().getClassName());
        SmallVideoActivity activity = Robolectric.buildActivity(SmallVideoActivity.class, intent).setup().get();
        View root = openComments(activity);
        System.out.println(text(root, R.id.small_pop_count_title_text));
        RecyclerView list = root.findViewById(R.id.small_pop_comment_recycler);
        // A single holder is rebound for every position, which is enough to read each row's texts
        // without laying out the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.getAdapter().bindViewHolder(holder, i);
            System.out.println(text(holder.itemView, R.id.comment_item_nickname) + ": " + text(holder.itemView, R.id.comment_item_content));
        }

        // The method's NATIVE graphics mode is what makes these draw calls produce real pixels.
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        // Shifts the canvas down by the decor height minus the popup height, so the popup is
        // painted at the bottom of the image; for example, 800 and 500 give an offset of 300.
        canvas.translate(0, decor.getHeight() - root.getHeight());
        root.draw(canvas);
        // Written under target/ as a PNG; the quality of 100 has no effect because PNG is
        // lossless.
        File file = new File("target/start-app.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    @Test
    public void openingListsTheFirstPageAndReportsTheCount() throws InterruptedException {
        SmallVideoActivity activity = launch("v1001", 3);
        View root = openComments(activity);
        // 32 comments in total with 30 on the first page, so the no-comment view stays hidden.
        assertEquals("32条评论", text(root, R.id.small_pop_count_title_text));
        assertEquals(30, listed(root));
        assertEquals(View.GONE, root.findViewById(R.id.small_pop_video_item_no_comment).getVisibility());
        // The activity's entry label follows the count event, and the last event carries position
        // 3 from the intent.
        assertEquals("评论 32", text(activity.findViewById(android.R.id.content), R.id.video_comment_entry));
        CommentCountChangedEvent event = events.get(events.size() - 1);
        assertEquals(32, event.getCommentCount());
        assertEquals(3, event.getPosition());

        // v404 is expected to have no comments: the title shows 0, nothing is listed, and the
        // no-comment view is visible.
        View empty = openComments(launch("v404", 0));
        assertEquals("0条评论", text(empty, R.id.small_pop_count_title_text));
        assertEquals(0, listed(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.small_pop_video_item_no_comment).getVisibility());
    }

    @Test
    public void closeIconDismissesThePopup() throws InterruptedException {
        // Tapping close must leave the latest popup window no longer showing.
        openComments(launch("v1002", 0)).findViewById(R.id.small_pop_comment_close).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void publishingSendsTheTextAndRefreshes() throws InterruptedException {
        SmallVideoActivity activity = launch("v1002", 0);
        View root = openComments(activity);
        EditText input = root.findViewById(R.id.small_pop_input_comment_edit);
        TextView publish = root.findViewById(R.id.small_pop_publish);
        // The publish button is enabled, and takes the accent colour, only while the input holds
        // text.
        assertFalse(publish.isEnabled());
        input.setText("好看");
        assertTrue(publish.isEnabled());
        assertEquals(activity.getColor(R.color.color_FF6C23), publish.getCurrentTextColor());
        input.setText("");
        assertFalse(publish.isEnabled());
        assertEquals(activity.getColor(R.color.color_BFBFBF), publish.getCurrentTextColor());

        input.setText("拍得真好");
        publish.performClick();
        // PublishClickListener empties the field during the same click, before any reply arrives.
        assertEquals("", input.getText().toString());
        // v1002 goes from 2 comments to 3, so this wait covers both the publish and the reload
        // that follows it.
        Idle.until(() -> listed(root) == 3 && "3条评论".equals(text(root, R.id.small_pop_count_title_text)));
        assertEquals("评论发布成功", text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
        // Idles once more so the list lays out the new row before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns the first content view in the list, so the new comment is expected
        // at the top.
        assertEquals("拍得真好", text(root, R.id.comment_item_content));
        assertEquals("评论 3", text(activity.findViewById(android.R.id.content), R.id.video_comment_entry));
    }

    private static CommentPopup showPopup() throws InterruptedException {
        // Builds its own CommentPopup so the test can read pageIndex, endReached and popupWindow.
        // It sets CommentPositionManager as the activity's click would, because later pages load
        // for the video stored there.
        SmallVideoActivity activity = launch("v1001", 0);
        CommentPopup popup = new CommentPopup(activity);
        CommentPositionManager.INSTANCE.set(0, "v1001");
        popup.refreshComments("v1001");
        popup.show(activity.findViewById(R.id.video_comment_entry));
        // 30 rows means the first page has arrived.
        Idle.until(() -> listed(popup.popupWindow.getContentView()) == 30);
        return popup;
    }

    private static void scrollTo(CommentPopup popup, int position) {
        ((RecyclerView) popup.popupWindow.getContentView().findViewById(R.id.small_pop_comment_recycler)).scrollToPosition(position);
        // Idling runs the layout pass, after which RecyclerView reports a scroll to the popup's
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAnEmptyOne() throws InterruptedException {
        CommentPopup popup = showPopup();
        View root = popup.popupWindow.getContentView();
        // Row 29 is the last of 30, so the listener raises pageIndex to 1 and requests that page
        // immediately.
        scrollTo(popup, 29);
        assertEquals(1, popup.pageIndex);
        // Page 1 adds the remaining 2 comments.
        Idle.until(() -> listed(root) == 32);
        // Row 31 is now the last row, so another page is requested. It comes back empty and sets
        // endReached; the test expects pageIndex back at 0 and the list and title unchanged.
        scrollTo(popup, 31);
        Idle.until(() -> popup.endReached && !popup.isLoading());
        assertEquals(0, popup.pageIndex);
        assertEquals(32, listed(root));
        assertEquals("32条评论", text(root, R.id.small_pop_count_title_text));

        // Records the events seen so far; once endReached is set, reaching the end again must
        // neither start a load nor post another event.
        int pagesShown = events.size();
        scrollTo(popup, 0);
        scrollTo(popup, 31);
        assertFalse(popup.isLoading());
        assertEquals(pagesShown, events.size());
    }

    @Test
    public void failedRequestKeepsTheListAndClearsLoading() throws Exception {
        CommentPopup popup = showPopup();
        View root = popup.popupWindow.getContentView();
        // With the server stopped, the connection itself fails, and that must still end in
        // onFailure.
        server.stop();
        // server stopped, then an answer that is not JSON
        scrollTo(popup, 29);
        // The listener raised pageIndex before the failed request went out.
        assertEquals(1, popup.pageIndex);
        Idle.until(() -> !popup.isLoading());
        assertEquals(30, listed(root));

        // A second server answers 200 with the 6-byte body <html>, which is not JSON, so this time
        // parsing fails instead of the connection.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        notJson.start();
        APIConfig.BASE_URL = "http://127.0.0.1:" + notJson.getAddress().getPort() + "/";
        // Sets loading first, as the scroll listener does, so the wait below ends only when the
        // failure callback clears the flag.
        popup.setLoading(true);
        popup.loadComments("v1001", true);
        Idle.until(() -> !popup.isLoading());
        notJson.stop(0);
        // Neither failure changes the 30 rows or the title that reports 32.
        assertEquals(30, listed(root));
        assertEquals("32条评论", text(root, R.id.small_pop_count_title_text));
    }
}
