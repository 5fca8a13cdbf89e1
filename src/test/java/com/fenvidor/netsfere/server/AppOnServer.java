package com.fenvidor.netsfere.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.ManagedConfigurationManager;
import com.fenvidor.netsfere.manager.NginxReqQueueManager;
import com.fenvidor.netsfere.manager.PolicyManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.NginxConnection;
import com.fenvidor.netsfere.observer.FullSyncCompleted;
import com.fenvidor.netsfere.service.ChangeLogExecutor;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.view.AccountOptionsDialogFragment;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.IntroScreenActivity;
import com.fenvidor.netsfere.view.LoginActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.view.SettingsFragmentActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.json.JSONArray;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/**
 * The app on a device that is online and talks to the messaging server stand-in: before each test the
 * server starts and the app is pointed at it (anchor domain, trusted certificate); after it the app's
 * push stream reader and the server stop. Signs a test in through the real log-in screen, and plays
 * a second party through the server's protocol.
 * Use it as a rule: {@code @Rule public final AppOnServer app = new AppOnServer();}, in a test class run with
 * {@code @ConscryptMode(ConscryptMode.Mode.OFF)} as the call tests are (the JDK's TLS on both sides).
 */
public class AppOnServer extends ExternalResource {
    public MessagingServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Intent> startsRun = new ArrayList<>();
    private final String[] anchor = {AppConstant.ANCHOR_BASE_DOMAIN, AppConstant.ANCHOR_BASE_URL, AppConstant.ANCHOR_SERVER_BASE_URL};

    @Override
    protected void before() throws Throwable {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        server = MessagingServer.start();
        server.pointAppAtIt();
        // a new process of the app has no change-log consumer yet (its sign-in starts one once the full sync is stored);
        // one left from the test before takes the push stream's changes while that sync still runs, and its clear wipes them
        ReflectionHelpers.setStaticField(NginxReqQueueManager.class, "instance", null);
    }

    @Override
    protected void after() {
        // the screens that finished end as the system ends them (a live screen's pause leaves the conversation)
        endFinished();
        // the screens go (their observers with them) without sending the app to the background
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        NginxConnection.getInstance().stopStreamReader();
        // the app's status timer and its receivers end with its process (a later test's sign-in starts its own)
        ReflectionHelpers.callInstanceMethod(PolicyManager.INSTANCE, "stopUpdateStatusTimer");
        // the app-configuration receiver goes with this test's app (the next test's app has none)
        ManagedConfigurationManager.INSTANCE.close();
        server.stop();
        AppConstant.ANCHOR_BASE_DOMAIN = anchor[0];
        AppConstant.ANCHOR_BASE_URL = anchor[1];
        AppConstant.ANCHOR_SERVER_BASE_URL = anchor[2];
    }

    /** Opens the log-in screen, types the e-mail and password and presses the button. */
    public ActivityController<LoginActivity> logIn(String email, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(login);
        ((EditText) login.get().findViewById(R.id.email_text)).setText(email);
        ((EditText) login.get().findViewById(R.id.password_text)).setText(password);
        login.get().findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Signs in through the log-in screen and returns the main screen it goes on to, once the full
     * sync is stored.
     */
    public MainDrawerActivity signIn(String email, String password) {
        boolean[] synced = new boolean[1];
        Observer fullSync = (observable, data) -> synced[0] = true;
        FullSyncCompleted.INSTANCE.addObserver(fullSync);
        try {
            ActivityController<LoginActivity> login = logIn(email, password);
            Intent next = nextScreen(login.get());
            assertEquals(MainDrawerActivity.class.getName(), next.getComponent().getClassName());
            login.pause();
            ActivityController<MainDrawerActivity> main = Robolectric.buildActivity(MainDrawerActivity.class, next).setup();
            screens.add(main);
            login.stop().destroy();
            idleUntil(() -> synced[0], "the full sync");
            return main.get();
        } finally {
            FullSyncCompleted.INSTANCE.deleteObserver(fullSync);
        }
    }

    /** Opens a screen of the app with this intent, as the system starts it; it is closed after the test. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Taps the conversation with this title in the main screen's list and returns the chat screen it opens. */
    public ChatFragmentActivity openChat(MainDrawerActivity main, String title) {
        idleUntil(() -> rowWith(main.findViewById(R.id.nav_host_fragment), title) != null, title + " in the list");
        rowWith(main.findViewById(R.id.nav_host_fragment), title).performClick();
        return open(ChatFragmentActivity.class, nextScreen(main));
    }

    /** Taps the contact with this name in the main screen's contacts tab and returns the profile screen it opens. */
    public ProfileFragmentActivity openContact(MainDrawerActivity main, String name) {
        main.findViewById(R.id.nav_contacts).performClick();
        idleUntil(() -> main.findViewById(R.id.contacts_list) != null, "the contacts");
        row(main.findViewById(R.id.contacts_list), name).performClick();
        return open(ProfileFragmentActivity.class, nextScreen(main));
    }

    /** Pauses the screen, as a device does when another opens on top of it. */
    public void pause(Activity screen) {
        screens.stream().filter(controller -> controller.get() == screen).forEach(ActivityController::pause);
    }

    /** Back on this screen once the one opened over it has finished: that one ends, this one resumes. */
    public void backTo(Activity screen) {
        endFinished();
        screens.stream().filter(controller -> controller.get() == screen).forEach(ActivityController::resume);
    }

    /** The screen as the system makes it again after the device is turned: its state saved, a new one made from it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T turn(T screen) {
        ActivityController<?> turned = screens.stream().filter(controller -> controller.get() == screen).findFirst().get();
        return (T) turned.recreate().get();
    }

    /** The stand-in's conversation with this title, or null. */
    public Store.Conversation conversation(String title) {
        return server.store.conversations.values().stream().filter(c -> c.title.equals(title)).findFirst().orElse(null);
    }

    /** The last attachment message the stand-in holds in the conversation, once there is one. */
    public Store.Message lastAttachment(long conversationId) {
        Store.Message[] last = new Store.Message[1];
        idleUntil(() -> {
            synchronized (server.store) {
                List<Store.Message> messages = server.store.conversations.get(conversationId).messages;
                last[0] = messages.get(messages.size() - 1).attachmentId != null ? messages.get(messages.size() - 1) : null;
            }
            return last[0] != null;
        }, "the attachment on the server");
        return last[0];
    }

    /** Bytes the stand-in keeps, decrypted with the conversation's key as the app holds it. */
    public static byte[] plain(byte[] kept, String iv, long conversationId) throws Exception {
        File in = File.createTempFile("kept", ".secureData");
        File out = File.createTempFile("plain", ".bin");
        Files.write(in.toPath(), kept);
        String key = ConversationDataManager.getSharedInstance().getConversationModel(conversationId).conversationKey;
        new AESEncryption().decryptFile(in.getPath(), out.getPath(), key, iv);
        return Files.readAllBytes(out.toPath());
    }

    /** Loads the page as a browser does (with the form's fields when posting). */
    public static String fetch(String url, String form) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A second seed user, signed in through the server's protocol. */
    public SecondParty secondParty(String email, String password) throws Exception {
        SecondParty party = new SecondParty(server);
        party.signIn(email, password);
        return party;
    }

    /** Waits until the app has applied the changes the stand-in has sent the user so far (its change-log thread has run them). */
    public void changesApplied(long userId) {
        List<JSONArray> sent = server.store.changesAfter(userId, 0);
        int last = sent.isEmpty() ? 0 : sent.get(sent.size() - 1).optInt(0);
        idleUntil(() -> SharedPreferenceManager.getSharedInstance().getLastSequence() >= last, "the stand-in's changes at the app");
        try {
            ReflectionHelpers.<ExecutorService>getStaticField(ChangeLogExecutor.class, "executorService").submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the screen that this one started, once it is started, as the system does: the screen
     * below is paused first.
     */
    public <T extends Activity> T next(Activity from) {
        Intent next = nextScreen(from);
        endFinished();
        for (ActivityController<?> controller : screens) {
            if (controller.get() == from && stage(from) == Stage.RESUMED) {
                controller.pause();
            }
        }
        return open(next);
    }

    /** The screens that finished end (paused, stopped, destroyed), as the system ends them. */
    private void endFinished() {
        for (ActivityController<?> controller : screens) {
            Activity screen = controller.get();
            if (screen.isFinishing() && !screen.isDestroyed()) {
                if (stage(screen) == Stage.RESUMED) {
                    controller.pause();
                }
                if (stage(screen) == Stage.PAUSED) {
                    controller.stop();
                }
                controller.destroy();
            }
        }
    }

    private static Stage stage(Activity screen) {
        return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen);
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The six-digit code in the latest mail the stand-in sent to the address (as the user reads it). */
    public String mailedCode(String address) {
        List<String> mails = server.store.mails.getOrDefault(address, List.of());
        Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(mails.isEmpty() ? "" : mails.get(mails.size() - 1));
        assertTrue("a code mailed to " + address, code.find());
        return code.group();
    }

    /** The user taps the link in the latest mail to the address: the mail app's VIEW intent, which the intro screen takes. */
    public IntroScreenActivity openMailedLink(String address) {
        List<String> mails = server.store.mails.getOrDefault(address, List.of());
        Matcher link = Pattern.compile("https://\\S+").matcher(mails.isEmpty() ? "" : mails.get(mails.size() - 1));
        assertTrue("a link mailed to " + address, link.find());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()));
        ActivityInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        return open(IntroScreenActivity.class, view.setClassName(handler.packageName, handler.name));
    }

    /**
     * The app goes to the background (its screens stop) and comes back to this screen, as after
     * the user switched to another app.
     */
    public void toBackgroundAndBackTo(Activity screen) {
        endFinished();
        ActivityController<?> back = null;
        for (ActivityController<?> controller : screens) {
            if (controller.get().isDestroyed()) {
                continue;
            }
            if (stage(controller.get()) == Stage.RESUMED) {
                controller.pause();
            }
            if (stage(controller.get()) == Stage.PAUSED) {
                controller.stop();
            }
            if (controller.get() == screen) {
                back = controller;
            }
        }
        back.restart().resume();
    }

    /** The app goes to the background: its screens stop, as when the user switched to another app. */
    public void toBackground() {
        endFinished();
        for (ActivityController<?> controller : screens) {
            if (stage(controller.get()) == Stage.RESUMED) {
                controller.pause();
            }
            if (stage(controller.get()) == Stage.PAUSED) {
                controller.stop();
            }
        }
    }

    /**
     * Runs the next start of a service of this class (by the app, or by the push stand-in for a push),
     * once it is asked for, as the system does: the service is created and given the start.
     */
    public <T extends Service> T startedService(Class<T> type) {
        Intent[] start = new Intent[1];
        idleUntil(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(intent -> type.getName().equals(intent.getComponent().getClassName()) && !startsRun.contains(intent))
                .findFirst().orElse(null)) != null, "a start of " + type.getSimpleName());
        startsRun.add(start[0]);
        ServiceController<T> service = Robolectric.buildService(type, start[0]).create().startCommand(0, startsRun.size());
        return service.get();
    }

    /** Opens the settings from the main screen's account menu. */
    public SettingsFragmentActivity openSettings(MainDrawerActivity main) {
        accountMenu(main, R.id.settings_button);
        return next(main);
    }

    /** Logs out through the main screen's account menu and confirms, as a user does. */
    public void logOut(MainDrawerActivity main) {
        endFinished();
        accountMenu(main, R.id.logout_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void accountMenu(MainDrawerActivity main, int button) {
        AccountOptionsDialogFragment.Companion.showDialog(main);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Becomes true when the observable next notifies, e.g. once the app has had the answer to a request. */
    public static AtomicBoolean notified(Observable observable) {
        AtomicBoolean notified = new AtomicBoolean();
        observable.addObserver(new Observer() {
            @Override
            public void update(Observable source, Object data) {
                notified.set(true);
                source.deleteObserver(this);
            }
        });
        return notified;
    }

    /** Runs the main looper (and the app's background work) until the condition holds, at most 20 s. */
    public static void idleUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 45_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The screen this one starts next, once it has started one. */
    public static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, "the next screen");
        return next[0];
    }

    /** The shown text view under root whose text contains this, or null. */
    public static TextView viewWith(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = viewWith(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item of a list under root that shows this text, or null. */
    public static View rowWith(View root, String text) {
        View row = viewWith(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row that shows this text among the newest of the list, where a user scrolls to read them, once it is there. */
    public static View newestRow(RecyclerView list, String text) {
        idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rowWith(list, text) != null;
        }, text + " at the end of the list");
        return rowWith(list, text);
    }

    /** The item of the list that shows this text, once the list has it; a list longer than its screen is scrolled to it, as a user does. */
    public static View row(ViewGroup list, String text) {
        int[] next = {0};
        try {
            idleUntil(() -> rowWith(list, text) != null || scrolledOn(list, next), text + " in the list");
        } catch (AssertionError notThere) {
            throw new AssertionError(text + " not in the list " + shownText(list), notThere);
        }
        return rowWith(list, text);
    }

    /** Brings the next item of a RecyclerView into view; false, so the row is looked for again once it is laid out. */
    private static boolean scrolledOn(ViewGroup list, int[] next) {
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() > 0) {
            ((RecyclerView) list).scrollToPosition(next[0]++ % ((RecyclerView) list).getAdapter().getItemCount());
        }
        return false;
    }

    /** Presses the positive button of the alert that is shown. */
    public static void confirm() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the alert");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text shown on the view and its visible children. */
    public static List<String> shownText(View view) {
        List<String> text = new ArrayList<>();
        collect(view, text);
        return text;
    }

    private static void collect(View view, List<String> text) {
        assertNotNull(view);
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
