/*
 * Drives the NB lock screens end to end against the test server: each test adds a lock through the
 * API, opens each screen from the intent the previous screen started, acts on views and dialogs,
 * then checks both the screen text and the server's tables. Remote unlock, user sync and reset are
 * carried out by screens that poll, so those tests advance the clock with later(2000) before
 * checking the outcome. Several tests also clear the server's tokens to show that an ended session
 * sends the user to LoginActivity.
 */
package com.sylator.xhouse.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.activity.AddLockActivity;
import com.sylator.xhouse.ui.activity.AddNbLockActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.NbDeviceSyncBootActivity;
import com.sylator.xhouse.ui.activity.NbDeviceSyncListActivity;
import com.sylator.xhouse.ui.activity.NbDeviceUsersActivity;
import com.sylator.xhouse.ui.activity.NbLockDetailActivity;
import com.sylator.xhouse.ui.swiperecyclerview.SwipeRecyclerView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** NB-IoT locks: adding, remote unlock, lock users and their sync, pending commands, history, passwords, settings. */
public class NbLockTest extends LockTestBase {

    @Test
    public void addsAnNbLockAndASmartLockByTheirNumbers() throws Exception {
        Activity nb = open(new Intent(app, AddNbLockActivity.class));
        type(nb, R.id.edt_lock_no, "NB-0001");
        click(nb, R.id.btn_rf_add);
        assertTrue(nb.isFinishing());
        // The NB add screen stores the number as deviceNo while the smart lock add screen stores
        // it as smartLockNo, so the two lookups use different columns.
        assertEquals("NB_LOCK", server.first("device", "deviceNo", "NB-0001").get("deviceType").getAsString());

        Activity smart = open(new Intent(app, AddLockActivity.class));
        type(smart, R.id.edt_lock_no, "SL-0001");
        click(smart, R.id.btn_rf_add);
        assertTrue(smart.isFinishing());
        assertEquals("SMART_LOCK", server.first("device", "smartLockNo", "SL-0001").get("deviceType").getAsString());
    }

    @Test
    public void addingNeedsANumberAndReportsAFailAndAnEndedSession() throws Exception {
        // NB-0001 already exists from lock(), so the second attempt below hits the duplicate error
        // and the button switches to its add-again text.
        lock();
        Activity add = open(new Intent(app, AddNbLockActivity.class));
        click(add, R.id.btn_rf_add);
        assertEquals(app.getString(R.string.add_rf_txt_seria_number_unnull), toast());
        type(add, R.id.edt_lock_no, "NB-0001");
        click(add, R.id.btn_rf_add);
        assertEquals(app.getString(R.string.return_error_lock_added), toast());
        assertEquals(app.getString(R.string.add_rf_txt_add_again), text(add, R.id.btn_rf_add));

        // With the tokens cleared the saved session no longer counts, so the next request answers
        // as signed out and the app starts LoginActivity; NB-0002 is never stored, leaving one NB
        // lock.
        server.tokens.clear();
        type(add, R.id.edt_lock_no, "NB-0002");
        click(add, R.id.btn_rf_add);
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        assertEquals(1, server.where("device", "deviceType", "NB_LOCK").size());
    }

    @Test
    public void unlocksRemotelyAndTheHistoryShowsIt() throws Exception {
        // ok(null) confirms the unlock dialog; the unlock screen shows the in-progress text until
        // its poll, run by later(2000), finds the command done.
        Activity detail = open(detail(lock()));
        click(detail, R.id.imgbtn_nblock_power);
        ok(null);
        Activity unlock = open(nextStarted());
        assertEquals(app.getString(R.string.nbdevice_unlock_txt_unlocking), text(unlock, R.id.tv_action_status));
        later(2000);
        assertEquals(app.getString(R.string.nbdevice_unlock_txt_unlock_success), text(unlock, R.id.tv_action_status));
        assertTrue(unlock.isFinishing());
        // The UNLOCK command row is found by type; status 0 is the value the sync test below
        // labels as carried out by the lock.
        assertEquals(0, server.first("nbCommand", "commandType", "UNLOCK").get("status").getAsInt());

        click(detail, R.id.imgbtn_history);
        Activity history = open(nextStarted());
        RecyclerView list = ((SwipeRecyclerView) history.findViewById(R.id.swiperefreshlayout)).getRecyclerView();
        // The history list puts a day header before its entries, so one unlock gives two items and
        // the entry sits at position 1.
        assertEquals("a day and its entry", 2, list.getAdapter().getItemCount());
        assertEquals("Remote unlock", ((TextView) row(list, 1).findViewById(R.id.tv_opt_action)).getText());
    }

    @Test
    public void usersGetPasswordsAreDeletedAndAreSentToTheLock() throws Exception {
        long lock = lock();
        click(open(detail(lock)), R.id.imgbtn_device_user);
        // The users intent is kept so the screen can be reopened with fresh data after the second
        // user is added through the API.
        Intent usersIntent = nextStarted();
        Activity users = open(usersIntent);
        click(users, R.id.title_imgbtn_right);
        Activity add = open(nextStarted());
        type(add, R.id.edt_nick_name, "Anna");
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        // The first user's row is looked up once here and read again after the password edits
        // below.
        JsonObject anna = server.first("nbUser", "nickName", "Anna");
        // Added straight through the API, so the users screen shows this second user only after it
        // is reopened.
        call("host/addNbDeviceUser", "nbDeviceId", lock, "nickName", "Ben");

        users = open(usersIntent);
        // The assertions take the rows in insertion order: position 0 is the user added on screen,
        // position 1 the one added through the API.
        choose(users, 0, R.id.tv_set_psw);
        Activity psw = open(nextStarted());
        type(psw, R.id.edt_password, "246810");
        click(psw, R.id.btn_save);
        assertEquals("246810", anna.get("password").getAsString());
        choose(users, 1, R.id.tv_delete_user);
        ok(null);
        assertNull(server.first("nbUser", "nickName", "Ben"));
        choose(users, 0, R.id.tv_delete_psw);
        ok(null);
        // Deleting the password leaves an empty string in the field rather than removing it.
        assertEquals("", anna.get("password").getAsString());

        // Syncing needs confirmation, then opens the boot screen that waits on the lock; after one
        // poll it finishes and every USER command must be at status 0.
        click(users, R.id.btn_sycn_log);
        ok(null);
        Activity boot = open(nextStarted());
        assertEquals(NbDeviceSyncBootActivity.class, boot.getClass());
        later(2000);
        assertTrue(boot.isFinishing());
        for (JsonObject c : server.where("nbCommand", "commandType", "USER")) {
            assertEquals("carried out by the lock", 0, c.get("status").getAsInt());
        }
    }

    @Test
    public void usersNeedANameAndAFailedSyncOrAnEndedSessionIsReported() throws Exception {
        long lock = lock();
        // Built by hand with the nbDeviceId and primaryUser extras instead of going through the
        // detail screen.
        Intent usersIntent = new Intent(app, NbDeviceUsersActivity.class).putExtra("nbDeviceId", lock).putExtra("primaryUser", 1);
        Activity users = open(usersIntent);
        // With no users yet, sync is refused with a toast.
        click(users, R.id.btn_sycn_log);
        assertEquals(app.getString(R.string.nbdevice_sycn_txt_list_not_empty), toast());
        click(users, R.id.title_imgbtn_right);
        click(open(nextStarted()), R.id.btn_save);
        assertEquals(app.getString(R.string.add_group_txt_name_unable_null), toast());

        // the lock was removed meanwhile: the sync is refused and no waiting screen opens
        call("host/addNbDeviceUser", "nbDeviceId", lock, "nickName", "Anna");
        // Reopening after a user is added makes the list non-empty, so the sync click now reaches
        // its confirm dialog; the device is deleted only after the screen has loaded.
        users = open(usersIntent);
        server.deleteDevice(lock);
        click(users, R.id.btn_sycn_log);
        ok(null);
        assertEquals(app.getString(R.string.return_txt_nblock_device_not_exist), toast());
        assertNull(nextStarted());

        server.tokens.clear();
        // Opening the screen alone is enough: its load request comes back signed out.
        open(usersIntent);
        assertEquals(name(LoginActivity.class), name(nextStarted()));
    }

    @Test
    public void pendingCommandsAreListedDeletedAndSynced() throws Exception {
        long lock = lock();
        call("host/addNbDeviceUser", "nbDeviceId", lock, "nickName", "Anna");
        call("host/addNbDeviceUser", "nbDeviceId", lock, "nickName", "Ben");
        // Two user adds leave two pending commands, listed in the order they were made.
        Activity list = open(new Intent(app, NbDeviceSyncListActivity.class).putExtra("nbDeviceId", lock));
        View day = row(list.findViewById(R.id.recycler_nb_sycn_list), 0);
        assertEquals("Add user Anna", ((TextView) day.findViewById(R.id.tv_sycn_action)).getText());
        // Delete needs settle to open its confirm dialog, which ok then accepts; one command
        // remains and moves up to row 0.
        day.findViewById(R.id.layout_sycn_delete).performClick();
        settle();
        ok(null);
        assertEquals(1, server.table("nbCommand").size());
        day = row(list.findViewById(R.id.recycler_nb_sycn_list), 0);
        assertEquals("Add user Ben", ((TextView) day.findViewById(R.id.tv_sycn_action)).getText());

        // Back out of the sync dialog once: the button still syncs afterwards
        click(list, R.id.btn_sycn_log);
        // onBackPressed cancels the dialog; the second click must still bring up a showing dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle();
        click(list, R.id.btn_sycn_log);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ok(null);
        assertEquals(name(NbDeviceSyncBootActivity.class), name(nextStarted()));
        // After syncing, the remaining USER command is at index 0 and the new SYNC command at
        // index 1.
        assertEquals("SYNC", server.table("nbCommand").get(1).get("commandType").getAsString());
    }

    @Test
    public void makesLimitedAndOneTimePasswords() throws Exception {
        click(open(detail(lock())), R.id.imgbtn_tem_psw);
        AppCompatActivity screen = (AppCompatActivity) open(nextStarted());
        // Fragment 0 is the limited-time tab, shown first; its fields are searched inside the
        // fragment's view.
        View limited = screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("NB-0001", ((TextView) limited.findViewById(R.id.tv_lock_id)).getText());
        ((EditText) limited.findViewById(R.id.edt_admin_psw)).setText("1234");
        // A 4-digit admin password fails the 6 to 10 length check; 12345678 passes it and then
        // fails because no times are set.
        limited.findViewById(R.id.btn_make_psw).performClick();
        assertEquals(app.getString(R.string.single_psw_txt_psw_6_to_10), toast());
        ((EditText) limited.findViewById(R.id.edt_admin_psw)).setText("12345678");
        limited.findViewById(R.id.btn_make_psw).performClick();
        assertEquals(app.getString(R.string.limite_time_txt_time_not_null), toast());

        // Both ends are tomorrow, at 09:00 and 18:00, so the stored window is 9 hours: 9 × 3600000
        // = 32400000 ms.
        pick(limited, R.id.layout_start_time, 9);
        pick(limited, R.id.layout_end_time, 18);
        // This click is followed by settle so the created password has reached tv_psw before the
        // check.
        limited.findViewById(R.id.btn_make_psw).performClick();
        settle();
        JsonObject made = server.first("smartLockPassword", "passwordType", "LIMIT");
        assertEquals(made.get("password").getAsString(), ((TextView) limited.findViewById(R.id.tv_psw)).getText());
        assertEquals(9 * 3600000L, made.get("endTime").getAsLong() - made.get("startTime").getAsLong());

        click(screen, R.id.tv_single_password);
        // After switching tabs the one-time fragment is index 1 in the fragment manager.
        View single = screen.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) single.findViewById(R.id.edt_admin_psw)).setText("12345678");
        // The minutes option gives a window of 600000 ms, that is 10 minutes between start and
        // end.
        single.findViewById(R.id.radio_min).performClick();
        single.findViewById(R.id.btn_make_psw).performClick();
        settle();
        JsonObject once = server.first("smartLockPassword", "passwordType", "ONCE");
        assertEquals(600000L, once.get("endTime").getAsLong() - once.get("startTime").getAsLong());
        assertEquals(once.get("password").getAsString(), ((TextView) single.findViewById(R.id.tv_psw)).getText());
    }

    @Test
    public void settingsRenameShowSubUsersShareAndResetTheLock() throws Exception {
        long lock = lock();
        call("host/addNbDeviceUser", "nbDeviceId", lock, "nickName", "Anna");
        // A second account takes the share, making it the single sub-user the list below counts.
        Object[] other = registerAndLogin("13800001102", "secret2");
        JsonObject share = new JsonObject();
        share.addProperty("nbDeviceId", lock);
        // post is called with the second account's id and token, so the share is made as that
        // user.
        post("host/shareNbDevice", share, (Long) other[0], (String) other[1]);
        click(open(detail(lock)), R.id.title_imgbtn_right);
        Activity set = open(nextStarted());

        click(set, R.id.layout_set_name);
        ok("Front door");
        assertEquals("Front door", server.find("device", lock).get("alias").getAsString());
        click(set, R.id.layout_user_list);
        Activity subUsers = open(nextStarted());
        assertEquals(1, ((RecyclerView) subUsers.findViewById(R.id.recycle_sub_user)).getAdapter().getItemCount());
        click(set, R.id.layout_share);
        // The share screen receives the lock as JSON; only the nbDeviceId key with the numeric id
        // is checked.
        assertTrue(nextStarted().getStringExtra("shareJson").contains("\"nbDeviceId\":" + lock));

        // Reset needs confirmation, opens a waiting screen and shows success after one poll; the
        // server has then dropped every user of the lock.
        click(set, R.id.layout_init);
        ok(null);
        Activity init = open(nextStarted());
        later(2000);
        assertEquals(app.getString(R.string.nbdevice_init_txt_init_success), text(init, R.id.tv_action_status));
        assertTrue(server.where("nbUser", "nbDeviceId", lock).isEmpty());
    }

    private long lock() throws Exception {
        // Every test adds the same number NB-0001 this way, which is why adding it again through
        // the screen is refused as a duplicate.
        return call("host/addNbDevice", "lockNo", "NB-0001").get("nbDeviceId").getAsLong();
    }

    /** as the home list opens an NB lock */
    private Intent detail(long lock) {
        // The extra is named deviceId here, not nbDeviceId as in the API calls.
        return new Intent(app, NbLockDetailActivity.class).putExtra("deviceId", lock);
    }

    /** taps a user and an action of the bottom menu */
    private void choose(Activity users, int position, int action) throws Exception {
        // The row tap opens the bottom menu as the latest dialog; settle must run before the
        // action is looked up in it.
        row(users.findViewById(R.id.recycle_user_list), position).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        settle();
    }

    /** picks tomorrow at hour:00 in the date and time pickers the row opens */
    private void pick(View fragment, int rowId, int hour) throws Exception {
        fragment.findViewById(rowId).performClick();
        // Adding a day rolls over month and year as needed and keeps both picks in the future
        // whatever the hour now.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The row opens the date picker first; confirming it opens the time picker, which then
        // becomes the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
