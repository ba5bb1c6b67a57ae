package com.smart.reading.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the Android host for the app. Robolectric creates the application from the
 * manifest and launches the launcher activity; this class then shows the current screen and takes
 * typed actions, one a line, from standard input or from the file named as the first argument:
 * {@code tap <id> [n]}, {@code tap "<shown text>"}, {@code type <id> <text>}, {@code back}, {@code show}.
 * The backend is the server stand-in on 127.0.0.1 (see {@link StartHost}).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The actions file, handed in as a system property: the test runs in Robolectric's own class loader. */
    private static final String ACTIONS = "appstart.actions";

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty(ACTIONS, args[0]);
        }
        Result r = new JUnitCore().run(AppStart.class);
        for (org.junit.runner.notification.Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private static StartHost host;

    /** Before the application is created, so that it starts with the server setting in place. */
    @BeforeClass
    public static void startHost() throws Exception {
        host = StartHost.start();
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    @Test
    public void run() throws Exception {
        String actions = System.getProperty(ACTIONS);
        try (BufferedReader in = new BufferedReader(actions != null
                ? new FileReader(actions) : new InputStreamReader(System.in))) {
            Screen screen = new Screen(System.out);
            screen.launch(StartHost.launcher());
            screen.show();
            String line;
            while ((line = in.readLine()) != null && !screen.isEmpty()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    screen.act(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                screen.show();
            }
        }
    }

    /**
     * The activities the user has open, the top one shown; used by the start and by tests. It plays
     * the host and the user as a phone does: it shows and taps only views with room on the screen,
     * a tap is a touch at the view's centre, a finished screen's result goes to the screen that
     * started it for one, and permission requests are answered as by a user who allows them.
     */
    public static class Screen {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** For a screen started for a result: the request, and the screen that asked. */
        private final Map<Activity, Object[]> requests = new HashMap<>();
        private ShadowActivity.PermissionsRequest answered;
        /** The services the app has started, running until they stop themselves. */
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        private int startId;
        private final PrintStream out;
        /** The app's requests under way: its io work, and the calls of its small HTTP client. */
        private static final AtomicInteger REQUESTS = new AtomicInteger();
        private static final ExecutorService IO_THREADS = Executors.newCachedThreadPool();
        private static final Scheduler IO = Schedulers.from(task -> {
            REQUESTS.incrementAndGet();
            IO_THREADS.execute(() -> {
                try {
                    task.run();
                } finally {
                    REQUESTS.decrementAndGet();
                }
            });
        });

        public Screen(PrintStream out) {
            this.out = out;
            RxJavaPlugins.setIoSchedulerHandler(s -> IO);
        }

        public void launch(Class<? extends Activity> cls) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            settle();
        }

        public boolean isEmpty() {
            return stack.isEmpty();
        }

        public Activity current() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /**
         * Runs posted work and answers from the server for 6 s of the main looper's clock, which
         * moves on 100 ms a round, as time passes for a user. The clock waits for the requests
         * under way, so a reply comes at the same time on every run.
         */
        @SuppressWarnings("unchecked")
        public void settle() {
            for (long until = SystemClock.uptimeMillis() + 6000; SystemClock.uptimeMillis() < until; ) {
                awaitRequests();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                draw();
                boolean changed = answerPermissions();
                Intent next = shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivity();
                // the host logs each start twice, with and without its request code: take both
                ShadowActivity.IntentForResult asked = stack.isEmpty() ? null
                        : shadowOf(current()).getNextStartedActivityForResult();
                if (next != null && next.getComponent() != null) {
                    try {
                        Class<? extends Activity> cls = (Class<? extends Activity>)
                                Class.forName(next.getComponent().getClassName());
                        Activity starter = current();
                        ActivityController<? extends Activity> covered = stack.peek();
                        if (starter != null) {
                            covered.pause();
                        }
                        // the new screen gets a copy of the intent, as a phone hands its extras over in a parcel
                        Parcel parcel = Parcel.obtain();
                        next.writeToParcel(parcel, 0);
                        parcel.setDataPosition(0);
                        stack.push(Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup());
                        parcel.recycle();
                        if (starter != null) {
                            covered.stop(); // a screen the new one covers is stopped, as on a phone
                        }
                        if (starter != null && asked != null && asked.requestCode >= 0) {
                            requests.put(current(), new Object[] {next, starter});
                        }
                        changed = true;
                    } catch (ClassNotFoundException e) {
                        out.println("! no activity " + next.getComponent().getClassName());
                    }
                } else if (next != null) {
                    out.println("-- another app is asked to open: " + next.getAction() + " " + next.getData());
                }
                Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                if (service != null && service.getComponent() != null) {
                    startService(service);
                    changed = true;
                }
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.pop();
                    if (done.get().isResumed()) {
                        done.pause();
                    }
                    Object[] request = requests.remove(done.get());
                    if (request != null && stack.stream().anyMatch(c -> c.get() == request[1])) {
                        ShadowActivity result = shadowOf(done.get());
                        shadowOf((Activity) request[1]).receiveResult((Intent) request[0],
                                result.getResultCode(), result.getResultIntent());
                    }
                    if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                        stack.peek().restart().resume();
                    }
                    done.stop().destroy();
                    changed = true;
                }
                if (!changed) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /** Runs a started service as a phone does: a running one takes the new start. */
        @SuppressWarnings("unchecked")
        private void startService(Intent intent) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> running = services.get(name);
            try {
                if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                    running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, running);
                }
                running.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                out.println("! no service " + name);
            }
        }

        private static void awaitRequests() {
            long until = System.currentTimeMillis() + 30_000;
            while ((REQUESTS.get() > 0 || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0)
                    && System.currentTimeMillis() < until) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        /** Draws a frame of the screen and its dialog, as a phone does, so scrolls and animations run on. */
        private void draw() {
            Dialog d = topDialog();
            for (View root : new View[] {current() == null ? null : current().getWindow().getDecorView(),
                    d == null || d.getWindow() == null ? null : d.getWindow().getDecorView()}) {
                if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }

        /** The top screen's newest permission request, allowed as a user allows it. */
        private boolean answerPermissions() {
            Activity top = current();
            ShadowActivity.PermissionsRequest asked = top == null ? null
                    : shadowOf(top).getLastRequestedPermission();
            if (asked == null || asked == answered) {
                return false;
            }
            answered = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            return true;
        }

        public void act(String line) {
            String[] p = line.split("\\s+", 3);
            switch (p[0]) {
                case "tap":
                    if (line.matches("tap\\s+\".*\"")) {
                        touch(shown(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))));
                    } else {
                        touch(view(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0));
                    }
                    break;
                case "type":
                    ((EditText) field(p[1])).setText(p.length > 2 ? p[2] : "");
                    break;
                case "back":
                    Dialog d = topDialog();
                    if (d != null) {
                        d.dismiss();
                    } else {
                        current().onBackPressed();
                    }
                    break;
                case "show":
                    break;
                default:
                    throw new IllegalArgumentException("actions: tap <id> [n] | tap \"<shown text>\" | type <id> <text> | back | show");
            }
            settle();
        }

        /**
         * As a touch: a down and an up at the view's centre, dispatched through its window, after
         * scrolling it into view as a user would.
         */
        private void touch(View v) {
            float[] at = centre(v);
            if (at == null) {
                throw new IllegalStateException("not on the screen: " + describe(v));
            }
            View root = v.getRootView();
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
            root.dispatchTouchEvent(down);
            root.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        }

        /** The view's centre in its window once scrolled into view, or null when off the screen. */
        private static float[] centre(View v) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            View root = v.getRootView();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f;
            float y = at[1] + v.getHeight() / 2f;
            return x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight() ? null : new float[] {x, y};
        }

        /** The field a user types into: the first shown with this id that is on the screen (a pager's other pages lie beside it). */
        private View field(String idName) {
            for (int n = 0; ; n++) {
                View v = view(idName, n);
                if (centre(v) != null) {
                    return v;
                }
            }
        }

        private static String describe(View v) {
            String id = name(v);
            return id != null ? "#" + id : v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.toString();
        }

        /** Whether a user sees the view: visible and given room on the screen. */
        private static boolean seen(View v) {
            return v.getVisibility() == View.VISIBLE && v.getWidth() > 0 && v.getHeight() > 0;
        }

        /** The shown view whose text is this one, looked up in the top dialog first. */
        public View shown(String text) {
            List<View> found = new ArrayList<>();
            Dialog d = topDialog();
            if (d != null && d.getWindow() != null) {
                collectText(d.getWindow().getDecorView(), text, found);
            }
            if (found.isEmpty()) {
                collectText(current().getWindow().getDecorView(), text, found);
            }
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no view shows \"" + text + "\"");
            }
            return found.get(0);
        }

        private void collectText(View v, String text, List<View> found) {
            if (!seen(v)) {
                return;
            }
            if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                found.add(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collectText(g.getChildAt(i), text, found);
                }
            }
        }

        /** The n-th shown view with this id name, looked up in the top dialog first. */
        public View view(String idName, int n) {
            List<View> found = new ArrayList<>();
            Dialog d = topDialog();
            if (d != null && d.getWindow() != null) {
                collect(d.getWindow().getDecorView(), idName, found);
            }
            if (found.isEmpty()) {
                collect(current().getWindow().getDecorView(), idName, found);
            }
            if (found.size() <= n) {
                throw new IllegalArgumentException("no view #" + idName + (n > 0 ? " " + n : ""));
            }
            return found.get(n);
        }

        private void collect(View v, String idName, List<View> found) {
            if (!seen(v)) {
                return;
            }
            if (idName.equals(name(v))) {
                found.add(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collect(g.getChildAt(i), idName, found);
                }
            }
        }

        private static Dialog topDialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }

        /** The visible texts of the screen, as one string; used by tests. */
        public String texts() {
            StringBuilder b = new StringBuilder();
            if (current() != null) {
                dump(current().getWindow().getDecorView(), 0, b, false);
            }
            Dialog d = topDialog();
            if (d != null && d.getWindow() != null) {
                dump(d.getWindow().getDecorView(), 0, b, false);
            }
            return b.toString();
        }

        public void show() {
            if (current() == null) {
                out.println("== (the app has closed)");
                return;
            }
            out.println("== " + current().getClass().getName());
            StringBuilder b = new StringBuilder();
            dump(current().getWindow().getDecorView(), 0, b, true);
            Dialog d = topDialog();
            if (d != null && d.getWindow() != null) {
                b.append("-- dialog\n");
                dump(d.getWindow().getDecorView(), 0, b, true);
            }
            out.print(b);
        }

        private void dump(View v, int depth, StringBuilder b, boolean withIds) {
            if (!seen(v)) {
                return;
            }
            String id = name(v);
            String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
            if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) {
                text = "(" + ((EditText) v).getHint() + ")";
            }
            if (id != null || !text.isEmpty()) {
                if (withIds) {
                    b.append("  ").append(id != null ? "#" + id + " " : "")
                            .append(v.getClass().getSimpleName())
                            .append(text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                            .append('\n');
                } else if (!text.isEmpty()) {
                    b.append(text).append('\n');
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), depth + 1, b, withIds);
                }
            }
        }

        private static String name(View v) {
            if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
                return null;
            }
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
