/*
 * Drives the chat screens under Robolectric against the test backend. Users are registered and
 * logged in through the app's Repository. A message is sent by saving the sender as the current
 * user, sending, then saving the receiver, so the screens built next see the conversation from the
 * reader's side. Rows are read by laying each RecyclerView out at a fixed size, and row menus are
 * driven through their popup and confirmation dialog. The session lives in AuthManager and every
 * test clears it afterwards, so no test inherits a signed-in user.
 */
package com.app.nasmaps.ui.activities.Chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.service.MyFirebaseMessagingByServer;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.Message;
import com.app.nasmaps.ui.adapters.ChatMessageAdapter;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J26 to J29: two users exchange messages through the backend replacement. */
public class ChatsTest extends BackendTestBase {

    /**
     * All helpers pass this one Robolectric application to Repository.getInstance and AuthManager,
     * so they work on the same context throughout a test.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The login uses the password secret1, so registerNormal has to register with that password
     * for this to succeed. Blocking on the first login reply returns the server's copy of the user
     * with its id, but does not make it the current user.
     */
    private static UserModel registerAndLogIn(String name, String email) {
        registerNormal(name, email);
        return Repository.getInstance(app()).login(email, "secret1").blockingFirst().getUserModel();
    }

    /**
     * Replaces the saved session, so Repository calls made after this act as this user.
     */
    private static void signIn(UserModel user) {
        AuthManager.getInstance().saveCurrentUser(app(), user);
    }

    /** Sends as from through the app's Repository, then signs to in. */
    private static void send(UserModel from, UserModel to, String text) {
        // The sender has to be the current user while sendMessage runs, and the receiver id is
        // passed as a string built from its int id.
        signIn(from);
        // api.send is the message the backend returns for a send. blockingFirst makes the send
        // finish before the session switches to the reader.
        assertEquals("api.send", Repository.getInstance(app()).sendMessage("" + to.getUser_id(), text, "en").blockingFirst().getMessage());
        // Leaves the receiver signed in, so the list counts this message in its number badge.
        signIn(to);
    }

    private static View row(RecyclerView list, int position) {
        // A view with no window is never laid out on its own, so it is measured at exactly 480 by
        // 800 and laid out. Only then does the layout manager hold child views for
        // findViewByPosition to return. The layout is redone on each call, so items added since
        // the last call are bound before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the row menu's only item and confirms the dialog that follows. */
    private static void chooseFromRowMenuAndConfirm(View row) {
        // The options icon shows a PopupWindow, and the application's shadow returns the latest
        // one shown, which is this one.
        row.findViewById(R.id.img_option).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The popup's list can be found under android.R.id.list or be the content view itself, so
        // both places are tried.
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
        if (items == null) items = (ListView) popup.getContentView();
        // Position 0 is the menu's first and only item.
        items.performItemClick(null, 0, 0);
        // Runs pending main-thread work, so the confirmation dialog opened by the item click is
        // showing before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The signed-in user's latest conversation. */
    private static int convId() {
        // Takes index 0 of the signed-in user's conversation list. Each caller runs it while that
        // user has exactly one conversation, so index 0 is that conversation.
        return Repository.getInstance(app()).getChats().blockingFirst().getData().getConversation().get(0).getConvId();
    }

    private static ActivityController<ChatMessageActivity> openChat(int convId, UserModel other) {
        // Carries the same extras the chat list puts on its own intent: conv_id, the other user's
        // id as user_id, and is_block 0, the value the list passes for an unblocked chat. setup
        // brings the activity to resumed.
        Intent open = new Intent(app(), ChatMessageActivity.class).putExtra("conv_id", convId)
                .putExtra("user_id", other.getUser_id()).putExtra("is_block", 0);
        return Robolectric.buildActivity(ChatMessageActivity.class, open).setup();
    }

    /**
     * Runs after every test so the next one starts with no saved user.
     */
    @After
    public void signOut() {
        AuthManager.getInstance().clearSession(app());
    }

    @Test
    public void chatListShowsTheOtherUserAndOpensTheConversation() {
        UserModel amal = registerAndLogIn("Amal", "amal.j26@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j26@example.com");
        // After this Amal is the current user, so the single row shows Badr as the other party.
        send(badr, amal, "Hello Amal");
        ActivityController<ChatConversationActivity> list = Robolectric.buildActivity(ChatConversationActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerViewChats);
        // The adapter is set only after the chat list loads, so the wait checks it for null before
        // counting one row.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("Badr", text(row, R.id.txt_name));
        assertEquals("@" + badr.getUser_id(), text(row, R.id.text_id));
        // The time column shows a date shaped as four, two and two digits joined by dashes, with
        // no time of day.
        assertTrue(text(row, R.id.text_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        // The badge reads 1, for the single message Badr sent.
        assertEquals("1", text(row, R.id.txt_number_message));

        // The click has to start ChatMessageActivity with Badr's id, is_block 0 and a positive
        // conversation id. The -1 defaults make any missing extra fail.
        row.performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(badr.getUser_id(), open.getIntExtra("user_id", -1));
        assertEquals(0, open.getIntExtra("is_block", -1));
        assertTrue(open.getIntExtra("conv_id", -1) > 0);
    }

    @Test
    public void conversationShowsBothSidesSendsAndPollsEveryFiveSeconds() {
        UserModel amal = registerAndLogIn("Amal", "amal.j28@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j28@example.com");
        send(badr, amal, "Hello Amal");
        int convId = convId();
        ActivityController<ChatMessageActivity> chat = openChat(convId, badr);
        RecyclerView messages = chat.get().findViewById(R.id.listOfMessages);
        // One message gives two items. Position 0 holds a leading item and the message sits at 1,
        // just as thirty messages give 31 items in the paging test.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        assertEquals("Badr", ((TextView) chat.get().findViewById(R.id.tvTitleToolbar)).getText().toString());
        // No toast has been shown, so loading the conversation raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // View type 1 is the other user's message; type 0, checked below, is the signed-in user's
        // own.
        assertEquals(1, messages.getAdapter().getItemViewType(1));
        assertEquals("Hello Amal", text(row(messages, 1), R.id.message_text));
        // The time of a message shows as two-digit hours and minutes followed by AM or PM.
        assertTrue(text(row(messages, 1), R.id.message_time).matches("\\d{2}:\\d{2} (AM|PM)"));

        TextView input = chat.get().findViewById(R.id.edSend);
        // With an empty input, submitting sets the fill_input error on the field and adds no item.
        chat.get().findViewById(R.id.submitButton).performClick();
        assertEquals(app().getString(R.string.fill_input), input.getError().toString());
        assertEquals(2, messages.getAdapter().getItemCount());

        input.setText("Hi Badr");
        chat.get().findViewById(R.id.submitButton).performClick();
        // The count is read right after the click with no wait, so the sent message is in the list
        // at once, as the third item and of type 0.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals(0, messages.getAdapter().getItemViewType(2));
        assertEquals("Hi Badr", text(row(messages, 2), R.id.message_text));
        // The server's copy of the conversation then has to reach two messages, Badr's and Amal's.
        await(() -> Repository.getInstance(app()).getConversation(convId).blockingFirst().getData().getMessage().size() == 2);

        send(badr, amal, "How are you?");
        // Moving the main looper five seconds ahead runs the screen's poll, which fetches Badr's
        // second message as the fourth item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("How are you?", text(row(messages, 3), R.id.message_text));
    }

    @Test
    public void blockFromTheRowMenuThenUnblockFromTheBlockedListDialog() {
        UserModel amal = registerAndLogIn("Amal", "amal.j27@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j27@example.com");
        send(badr, amal, "Hello Amal");
        ActivityController<ChatConversationActivity> list = Robolectric.buildActivity(ChatConversationActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerViewChats);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View blockList = list.get().findViewById(R.id.block_list);
        // The blocked-list entry stays hidden while no conversation is blocked.
        assertEquals(View.GONE, blockList.getVisibility());

        // The row menu's single item, confirmed in its dialog, blocks this conversation. The entry
        // then shows and the blocked_text toast appears.
        chooseFromRowMenuAndConfirm(row(rows, 0));
        await(() -> blockList.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.blocked_text), ShadowToast.getTextOfLatestToast());
        // The block icon is read from a freshly laid-out row, because the row rebinds after the
        // block.
        await(() -> row(rows, 0).findViewById(R.id.img_block).getVisibility() == View.VISIBLE);
        row(rows, 0).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        // A blocked conversation is opened with is_block 1, and the chat screen then disables its
        // input field.
        assertEquals(1, open.getIntExtra("is_block", -1));
        ActivityController<ChatMessageActivity> chat = Robolectric.buildActivity(ChatMessageActivity.class, open).setup();
        assertFalse(chat.get().findViewById(R.id.edSend).isEnabled());
        // The chat activity is paused, stopped and destroyed before the list screen is driven
        // again.
        chat.pause().stop().destroy();

        // The entry opens a dialog that holds its own RecyclerView of blocked users, where Badr is
        // the first row.
        blockList.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView blocked = dialog.findViewById(R.id.recycler_view_block_list);
        assertEquals("Badr", text(row(blocked, 0), R.id.txt_name));
        // The same menu helper unblocks from the dialog's row. After the looper runs, the dialog's
        // list is empty, the unblocked_text toast shows and the entry hides again.
        chooseFromRowMenuAndConfirm(row(blocked, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, blocked.getAdapter().getItemCount());
        await(() -> app().getString(R.string.unblocked_text).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> blockList.getVisibility() == View.GONE);
    }

    @Test
    public void pushPostsANotificationThatOpensTheChatsAndANewTokenReachesTheBackend() {
        UserModel amal = registerAndLogIn("Amal", "amal.j29@example.com");
        // Amal is made the current user before the services run, so the new token can be stored on
        // her account.
        signIn(amal);
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Badr").putExtra("content", "Hello Amal");
        // The intent carries the action FirebaseMessagingService uses for incoming messages, with
        // title and content extras. startCommand hands it to the service, which posts the
        // notification.
        Robolectric.buildService(MyFirebaseMessagingByServer.class, push).create().startCommand(0, 1);
        // The notification is fetched by id 1 and has to carry the push title and content.
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Badr", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hello Amal", shadowOf(notification).getContentText().toString());
        // The notification's content intent starts the chat list screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatConversationActivity.class.getName(), opens.getComponent().getClassName());

        // The new-token intent with token device-j29 has to end up stored on the backend under
        // Amal's email.
        Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-j29");
        Robolectric.buildService(MyFirebaseMessagingByServer.class, newToken).create().startCommand(0, 2);
        await(() -> "device-j29".equals(backend.deviceToken("amal.j29@example.com")));
    }

    @Test
    public void aNewMessageShowsWhenTheLatestPageStaysAtThirty() {
        UserModel amal = registerAndLogIn("Amal", "amal.j28long@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j28long@example.com");
        // Thirty messages from Badr fill the page the chat loads, so with the leading item the
        // list holds 31.
        for (int i = 0; i < 30; i++) send(badr, amal, "Message " + i);
        RecyclerView messages = openChat(convId(), badr).get().findViewById(R.id.listOfMessages);
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 31);

        // After the poll, position 30 holds the new message while the count stays 31. The page
        // stays at thirty messages, so the new one takes a place instead of adding one.
        send(badr, amal, "Message 30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> "Message 30".equals(text(row(messages, 30), R.id.message_text)));
        assertEquals(31, messages.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rightToLeftUsesTheArabicRowsForBothSides() {
        UserModel amal = registerAndLogIn("Amal", "amal.j28rtl@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j28rtl@example.com");
        send(badr, amal, "Hello Amal");
        // Amal replies, which leaves Badr signed in, so Amal is signed in again before the chat
        // opens.
        send(amal, badr, "Hi Badr");
        signIn(amal);
        ActivityController<ChatMessageActivity> chat = openChat(convId(), badr);
        RecyclerView messages = chat.get().findViewById(R.id.listOfMessages);
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 3);
        // The incoming message keeps type 1 and Amal's reply type 0, and the rows of both lay out
        // right to left.
        assertEquals(1, messages.getAdapter().getItemViewType(1));
        assertEquals(0, messages.getAdapter().getItemViewType(2));
        assertEquals(View.LAYOUT_DIRECTION_RTL, row(messages, 1).getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, row(messages, 2).getLayoutDirection());
        // The back button is mirrored by a 180-degree rotation around its Y axis.
        assertEquals(180f, chat.get().findViewById(R.id.btnBack).getRotationY(), 0f);
    }

    @Test
    public void offlineScreensShowNoLoaderAndAChatOpenedOfflineTakesMessagesBeforeTheProfile() {
        UserModel amal = registerAndLogIn("Amal", "amal.j28offline@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j28offline@example.com");
        send(badr, amal, "Hello Amal");
        int convId = convId();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline steps.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ChatConversationActivity list = Robolectric.buildActivity(ChatConversationActivity.class).setup().get();
        // While offline, the list screen must not leave its loading value true. A value that is
        // null or false passes.
        assertFalse(Boolean.TRUE.equals(list.getViewModel().getIsLoading().getValue()));

        ActivityController<ChatMessageActivity> chat = openChat(convId, badr);
        ((TextView) chat.get().findViewById(R.id.edSend)).setText("Hi Badr");
        // The chat opened offline takes the typed message through its submit button.
        chat.get().findViewById(R.id.submitButton).performClick();
        // The network is restored and the main looper moved five seconds ahead, so the screen's
        // poll runs. The wait then ends once the activity's flag field is false.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> !chat.get().flag);
    }

    @Test
    public void aRecycledRowDropsTheBlockIconAndALongPressOnlyOpensTheMenu() {
        UserModel amal = registerAndLogIn("Amal", "amal.j27rows@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j27rows@example.com");
        UserModel carl = registerAndLogIn("Carl", "carl.j27rows@example.com");
        send(badr, amal, "Hello Amal");
        // Amal's only conversation, with Badr, is blocked before Carl writes, so convId still
        // picks Badr's conversation.
        Repository.getInstance(app()).blockChat(convId()).blockingFirst();
        send(carl, amal, "Hi Amal");
        RecyclerView rows = Robolectric.buildActivity(ChatConversationActivity.class).setup().get().findViewById(R.id.recyclerViewChats);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The order of the two rows is not fixed, so the blocked row's index is found by name.
        // Carl's row is at 1 - blocked.
        int blocked = "Badr".equals(text(row(rows, 0), R.id.txt_name)) ? 0 : 1;
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A fresh view holder is bound to the blocked row and then rebound to Carl's, as happens
        // when a view is recycled. After the rebind its block icon has to be GONE and its badge
        // has to read 1.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, blocked);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_block).getVisibility());
        adapter.bindViewHolder(holder, 1 - blocked);
        assertEquals("1", text(holder.itemView, R.id.txt_number_message));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.img_block).getVisibility());

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(row(rows, 1 - blocked).performLongClick());
    }

    @Test
    public void aNoonMessageShowsPM() {
        UserModel amal = registerAndLogIn("Amal", "amal.j28noon@example.com");
        UserModel badr = registerAndLogIn("Badr", "badr.j28noon@example.com");
        // A RecyclerView that is never attached, given only a layout manager and adapter, is
        // enough to bind rows through the row helper.
        RecyclerView messages = new RecyclerView(app());
        messages.setLayoutManager(new LinearLayoutManager(app()));
        // Position 0 holds a leading item with zero ids. The item at 1 carries Badr's and Amal's
        // ids and a 12:30:00 timestamp.
        messages.setAdapter(new ChatMessageAdapter(badr, amal, new ArrayList<>(Arrays.asList(new Message(0, 0, 0, "TEXT", "0"),
                new Message(1, badr.getUser_id(), amal.getUser_id(), "Lunch?", "2026-12-17 12:30:00")))));
        // On a 12-hour clock, hour 12 is past noon, so the time shows 12:30 PM rather than AM.
        assertEquals("12:30 PM", text(row(messages, 1), R.id.message_time));
    }
}
