package app.feedback;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.signIn;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import app.util.ResultUtils;
import livedata.event.Event;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import server.WebRoutes;
import ui.base.BaseActivity;

/** Feedback: the screen as the Me page's suggest tile opens it, and the rules of the submission. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Application app;
    private long uid;
    /**
     * Set only by open(). A test that never opens the screen leaves it null, and tearDown then
     * skips the shutdown.
     */
    private ActivityController<TemplateActivity> controller;
    private TemplateActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        // Clearing the recorded requests keeps the request scan in
        // feedbackWithoutAPictureFailsBeforeAnythingIsSent to this test's own requests.
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        // The phone is "137" followed by System.nanoTime() modulo 100000000, at most 11 digits, so
        // each test registers a new number. feedbacksOf filters the shared feedback list by the
        // uid returned here.
        uid = StandInServer.INSTANCE.getState().addUser("137" + System.nanoTime() % 100000000L, "secret1", "fb");
        // Saving a null token starts every test signed out.
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A picture as the gallery hands it over: a PNG file of width × height. */
    private File picture(String name, int width, int height) throws IOException {
        // Written under the app's files dir; pick hands it to the screen as a file Uri.
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One opaque colour over the whole bitmap gives a valid image of the asked size. PNG is
        // lossless, so the quality 100 has no effect.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Collects the feedbacks the server stored for one uid, in the order WebRoutes lists them.
     */
    private List<WebRoutes.Feedback> feedbacksOf(long user) {
        List<WebRoutes.Feedback> found = new ArrayList<>();
        for (WebRoutes.Feedback feedback : WebRoutes.INSTANCE.getFeedbacks()) {
            if (feedback.getUid() == user) {
                found.add(feedback);
            }
        }
        return found;
    }

    // The screen


    private void open() {
        // The screen needs camera.capture.CameraCapture (the account screens bring it); until it
        // is built the screen's cases are skipped.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The helper starts the screen from a plain host activity. The intent it started is taken
        // from the host's shadow and used to build the real TemplateActivity, so the screen gets
        // the intent the helper built.
        ResultUtils.navigateToFeedback(new NavigationHelper(host, null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        activity = controller.get();
        // Lets the work queued during setup run before the tests read the screen.
        idle();
    }

    private View view() {
        // The fragment in R.id.container is the feedback screen. requireView throws if it has no
        // view yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private RecyclerView pictures() {
        RecyclerView list = view().findViewById(R.id.recycler_view);
        // Measures and lays the list out by hand at 1000 by 300 so it has child views that can be
        // reached by index. Each call lays it out again, so children match the latest adapter
        // contents.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        return list;
    }

    /** Taps the add slot and picks file in the gallery. */
    private void pick(File file) {
        RecyclerView list = pictures();
        // The last child is the add slot. A click on its image starts the permission check and
        // then the gallery.
        View addSlot = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.image);
        addSlot.performClick();
        // The permission is confirmed off the main thread before the gallery opens.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity returns the intent and removes it from the queue. receiveResult
        // then answers that same intent.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertNotNull(gallery);
        // Answers the gallery intent with RESULT_OK and the file's Uri. idle lets the screen add
        // the picture to the list.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private void type(String text) {
        ((EditText) view().findViewById(R.id.feedback)).setText(text);
        idle();
    }

    @Test
    public void feedbackWithTextAndAPictureIsSentAndTheScreenGoesBack() throws Exception {
        signIn(uid);
        // Granted up front because pick waits for the gallery intent, which follows the permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        type("比分刷新太慢了");
        pick(picture("shot.png", 720, 1280));
        View submit = view().findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());

        submit.performClick();
        // The server's answer comes asynchronously, so the test waits until success has finished
        // the activity.
        waitFor(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<WebRoutes.Feedback> sent = feedbacksOf(uid);
        assertEquals(1, sent.size());
        assertEquals("比分刷新太慢了", sent.get(0).getContent());
        assertEquals("image_1", sent.get(0).getPictures().get(0).getPart());
        // The file was a PNG but is sent as image/jpeg, so the screen re-encodes pictures before
        // upload.
        assertEquals("image/jpeg", sent.get(0).getPictures().get(0).getType());
    }

    @Test
    public void submitWaitsForTextAndAPictureAndTakesAtMostThreePictures() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        View submit = view().findViewById(R.id.btn_submit);
        TextView counter = view().findViewById(R.id.tips);
        // With no text and no picture, submit is disabled, and the only item is the add slot.
        assertFalse(submit.isEnabled());
        assertEquals(1, pictures().getAdapter().getItemCount());

        type("闪退");
        // The counter shows the two characters typed against the 300 limit. Submit stays disabled
        // because no picture has been picked.
        assertEquals("2/300", counter.getText().toString());
        assertFalse(submit.isEnabled());

        pick(picture("a.png", 100, 100));
        assertTrue(submit.isEnabled());
        pick(picture("b.png", 100, 100));
        pick(picture("c.png", 100, 100));
        RecyclerView list = pictures();
        // After three pictures the count is 3: the pictures alone, with the add slot gone.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.image_delete).getVisibility());
        }

        list.getChildAt(0).findViewById(R.id.image_delete).performClick();
        idle();
        // After one delete the count is still 3: two pictures and the add slot back in its place.
        assertEquals(3, pictures().getAdapter().getItemCount());
        type("");
        assertEquals("0/300", counter.getText().toString());
        // With the text cleared the counter reads 0/300, and submit is disabled again although
        // pictures remain.
        assertFalse(submit.isEnabled());
    }

    @Test
    public void aRefusedFeedbackStaysOnTheScreenWithTheReason() throws Exception {
        signIn(uid);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        // Blank text counts as text on the screen; the server refuses it.
        type("   ");
        pick(picture("d.png", 100, 100));
        view().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(feedbacksOf(uid).isEmpty());
        View loading = view().findViewById(R.id.status_loading);
        // The loading view may be absent from the layout or merely not visible; either counts as
        // not loading.
        assertTrue(loading == null || loading.getVisibility() != View.VISIBLE);
    }

    // The submission

    /** Runs the submission as the submit button launches it and returns its result (x.f). */
    private x.f<?> submit(FeedbackViewModel viewModel, List<File> images, String text) {
        // Clearing the result first makes the wait below see only this submission's result, not
        // one left from an earlier call.
        viewModel.mutableResult.setValue(null);
        // Runs the same work the submit button launches, with the given files and text.
        ResultUtils.launch(viewModel, null, null, new FetchFeedbackThumbnails(viewModel, images, text, null), 3);
        waitFor(() -> viewModel.result.getValue() != null);
        // peekContent reads the event's content without marking it handled.
        Event<?> event = viewModel.result.getValue();
        assertNotNull(event);
        return (x.f<?>) x.f.of(event.peekContent());
    }

    @Test
    public void picturesAreSentAsJpegPartsNoLargerThan1280() throws Exception {
        signIn(uid);
        FeedbackViewModel viewModel = new FeedbackViewModel(app);
        List<File> images = Arrays.asList(picture("big.png", 3000, 2000), picture("small.png", 200, 100),
                picture("tall.png", 600, 2600));
        x.f<?> result = submit(viewModel, images, "三张图");

        // The message prints a_4, so a failing assertion shows what came back.
        assertFalse(String.valueOf(result.a_4), result.a_4 instanceof x.f.a);
        WebRoutes.Feedback sent = feedbacksOf(uid).get(0);
        assertEquals(3, sent.getPictures().size());
        // Three pictures become three parts named image_1, image_2 and image_3, in the order of
        // the list.
        assertEquals(Arrays.asList("image_1", "image_2", "image_3"), Arrays.asList(sent.getPictures().get(0).getPart(),
                sent.getPictures().get(1).getPart(), sent.getPictures().get(2).getPart()));
        File compressed = new File(app.getCacheDir(), "compressed");
        // Every file in cache/compressed is checked. list() returns null when the directory does
        // not exist, hence the assert.
        String[] names = compressed.list();
        assertNotNull(names);
        for (String name : names) {
            assertTrue(name, name.endsWith(".jpg"));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the width and height, without decoding the pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(compressed, name).getPath(), bounds);
            // The longest side must be at most 1280. 3000×2000 (side 3000) and 600×2600 (side
            // 2600) must shrink, while 200×100 already fits.
            assertTrue(name, Math.max(bounds.outWidth, bounds.outHeight) <= 1280);
        }
    }

    @Test
    public void feedbackWithoutAPictureFailsBeforeAnythingIsSent() {
        signIn(uid);
        FeedbackViewModel viewModel = new FeedbackViewModel(app);
        x.f<?> result = submit(viewModel, new ArrayList<>(), "没有图");

        assertTrue(result.a_4 instanceof x.f.a);
        // No request path contains suggest/feedback, so the failure came before any upload.
        for (RecordedRequest request : StandInServer.INSTANCE.getRequests()) {
            assertFalse(request.getPath().contains("suggest/feedback"));
        }
        assertTrue(feedbacksOf(uid).isEmpty());
    }

    @Test
    public void feedbackSignedOutFailsWithTheServersMessage() throws Exception {
        // No signIn call here: the token saved as null in setUp means the request goes out signed
        // out.
        FeedbackViewModel viewModel = new FeedbackViewModel(app);
        x.f<?> result = submit(viewModel, Arrays.asList(picture("e.png", 100, 100)), "未登录");

        assertTrue(result.a_4 instanceof x.f.a);
        // failureMessage gives the text the server answered with.
        assertEquals("请先登录", ResultUtils.failureMessage(result));
        assertTrue(feedbacksOf(uid).isEmpty());
    }
}
