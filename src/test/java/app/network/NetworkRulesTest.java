/*
 * Robolectric tests of StatusRequest and CategoryLoadTask that call their parsing methods directly
 * with JSON answers and capture what reaches their listeners. got collects each list a
 * StatusRequest passes on, and topics collects each topic list from CategoryLoadTask, so
 * assertions index both in call order. The set helpers swap private static fields by reflection
 * and return the old value so it can be restored. get reads a private instance field. Only the
 * retry test sends real requests, to a local HttpServer that fails every one.
 */
package app.network;

import static org.junit.Assert.*;

import android.app.Activity;

import app.model.FeedItem;
import app.model.Topic;

import com.ellara.statussms.Wait;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * Base64 picture data for the post that must yield a bitmap; the test asserts its width is 1,
     * while "AAAA" below serves as data that does not decode.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private final List<ArrayList<Object>> got = new ArrayList<>();
    private final List<ArrayList<Topic>> topics = new ArrayList<>();

    /** Failed requests retry three times in all: type 0 on base, fallback, base; type 2 the other way. */
    @Test
    public void retriesAlternateHostsThenStop() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // to build the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            paths.add(x.getRequestURI().getPath());
            // Status 500 with length -1 sends no body, so every request fails and the client
            // retries on the other host.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The old static values are kept and restored in finally, so later tests see the original
        // hosts even if an assertion fails.
        Object base = set("baseUrl", url + "/one/");
        Object fallback = set("fallbackBaseUrl", url + "/two/");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            for (int type : new int[] {0, 2}) {
                // Only the type changes between the two runs; it decides both the path and which
                // host is tried first.
                StatusRequest request = new StatusRequest(activity, 0, 0, type, null);
                request.sendRequest();
                // Waiting for each type to finish before starting the next keeps the two types'
                // paths from interleaving in the list.
                Wait.until(() -> request.retryCount == 3);
            }
            assertEquals(Arrays.asList("/one/getMessageList", "/two/getMessageList", "/one/getMessageList",
                    "/two/getPictureList", "/one/getPictureList", "/two/getPictureList"), paths);
        } finally {
            set("baseUrl", base);
            set("fallbackBaseUrl", fallback);
            server.stop(0);
        }
    }

    /** parseStatuses: an error calls nobody; a picture post gets its bitmap, or none if it does not decode; type 1 stores category+100. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void parseStatusesErrorsPicturesAndCategories() throws Exception {
        StatusRequest request = request(0);
        // With error 1 the listener is never called, so got stays empty.
        request.parseStatuses(new JSONObject("{error:1,data:[]}"));
        assertTrue(got.isEmpty());
        // Three posts: a text whose padded " hi " must be trimmed, a picture with valid data, and
        // a picture whose "AAAA" data gives no image; tid 3 becomes categoryId.
        request.parseStatuses(new JSONObject("{error:0,data:[{did:5,cid:1,text_msg:' hi ',tid:3,postby:Ravi,uid:u},"
                + "{did:6,cid:2,image_msg:cap,base:'" + PNG + "',tid:4,postby:Ravi,uid:u},"
                + "{did:7,cid:2,image_msg:cap,base:AAAA,tid:4,postby:Ravi,uid:u}]}"));
        FeedItem text = (FeedItem) got.get(0).get(0);
        FeedItem picture = (FeedItem) got.get(0).get(1);
        assertEquals("hi", text.getMessage());
        assertEquals("Ravi", text.getPostedBy());
        assertEquals(3, get(text, "categoryId"));
        assertEquals(1, picture.getImage().getWidth());
        // A picture post has no message even though its image_msg is "cap".
        assertNull(picture.getMessage());
        assertNull(((FeedItem) got.get(0).get(2)).getImage());
        request(1).parseStatuses(new JSONObject("{error:0,data:[{did:1,cid:1,text_msg:x}]}"));
        // 107 is the request's own category 7 (the third constructor argument in request) plus
        // 100, not the item's cid 1.
        assertEquals(107, get(got.get(1).get(0), "categoryId"));
    }

    /** Search texts reach the listener on an error too (earlier items or null); picture ids by messageId or id. */
    @Test
    public void parseTextsAndPictures() throws Exception {
        StatusRequest request = request(3);
        JSONObject error = new JSONObject("{error:1}");
        // On an error the listener is still called: first with null, then, after a success, with
        // the same earlier list, which assertSame checks.
        request.parseMessagesWithText(error);
        request.parseMessagesWithText(new JSONObject("{error:0,data:[{id:4,msg:' a '}]}"));
        request.parseMessagesWithText(error);
        assertNull(got.get(0));
        assertEquals("a", ((FeedItem) got.get(1).get(0)).getMessage());
        assertSame(got.get(1), got.get(2));
        JSONObject byMessageId = new JSONObject("{error:0,data:[{url:u,messageId:5}]}");
        JSONObject byId = new JSONObject("{error:0,data:[{url:u,id:6}]}");
        got.clear();
        // Of the four calls, only those whose key matches reach the listener: parseImages reads
        // messageId and parseImagesById reads id, giving two lists with ids 5 and 6.
        request.parseImages(byMessageId);
        request.parseImagesById(byMessageId);
        request.parseImages(byId);
        request.parseImagesById(byId);
        assertEquals(2, got.size());
        assertEquals(5L, get(got.get(0).get(0), "id"));
        assertEquals(6L, get(got.get(1).get(0), "id"));
    }

    /** Topics: top ones are names flagged for search, sub ones stop at a broken entry; error: empty list; no JSON or no answer: empty list and a toast. */
    @Test
    public void parseTopics() throws Exception {
        CategoryLoadTask task = task();
        // Top categories arrive as a plain array of names; the trailing newline must not break
        // parsing.
        task.parseTopCategories("{error:0,data:[प्यार,दोस्ती]}\n");
        // Each onPostExecute passes the parsed list to the listener, adding one entry to topics;
        // five calls give the five lists checked below.
        task.onPostExecute(null);
        // Parsing stops at {name:x}, which has no sub_id, so y after it is never read and only
        // "शायरी" with id 3 is kept.
        task.parseSubCategories("{error:0,data:[{sub_id:3,name:शायरी},{name:x},{sub_id:1,name:y}]}");
        task.onPostExecute(null);
        task.parseSubCategories("{error:1,data:[]}");
        task.onPostExecute(null);
        CategoryLoadTask broken = task();
        // A body that is not JSON gives an empty list plus a toast.
        broken.parseTopCategories("<html>oops</html>");
        broken.onPostExecute(null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        Object old = set(CategoryLoadTask.class, "baseUrlSecondary", "http://127.0.0.1:1/");
        CategoryLoadTask failed = task();
        failed.doInBackground();
        set(CategoryLoadTask.class, "baseUrlSecondary", old);
        failed.onPostExecute(null);
        assertEquals("Check network status.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, topics.size());
        Topic top = topics.get(0).get(1);
        assertEquals("दोस्ती", top.getName());
        assertTrue(top.isSearch());
        assertEquals(0, top.getCategoryId());
        Topic sub = topics.get(1).get(0);
        assertEquals(1, topics.get(1).size());
        assertEquals(3, sub.getCategoryId());
        assertEquals("शायरी", sub.getName());
        assertFalse(sub.isSearch());
        // The error answer, the broken body and the failed connection each produced an empty list.
        assertTrue(topics.get(2).isEmpty() && topics.get(3).isEmpty() && topics.get(4).isEmpty());
    }

    private StatusRequest request(int type) {
        StatusRequest request = new StatusRequest(null, 0, 7, type, null);
        // got::add records every list the request passes to its listener, in call order.
        request.setListener(got::add);
        return request;
    }

    private CategoryLoadTask task() {
        CategoryLoadTask task = new CategoryLoadTask(Robolectric.buildActivity(Activity.class).setup().get(), true);
        task.setListener(topics::add);
        return task;
    }

    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object set(String name, Object value) throws Exception {
        return set(StatusRequest.class, name, value);
    }

    private static Object set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // get and set take null because the fields are static.
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
