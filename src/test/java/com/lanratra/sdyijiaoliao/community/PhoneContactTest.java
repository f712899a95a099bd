/*
 * Replaces the contacts provider with an in-memory one, fills it with three numbers, and opens the
 * phone contact screen from the add-friends screen. The list must have two rows for the three
 * contacts. The registered user's row reads "已添加" and opens that user's profile. Another row's
 * "添加" sends an invite, shown by a toast and by the label turning to "已添加". The provider must be
 * registered and filled, and the permission granted, before either screen is built.
 */
package com.lanratra.sdyijiaoliao.community;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.contact.activity.PhoneContactActivity;
import com.lanratra.sdyijiaoliao.view.addfriend.activity.AddFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone book's numbers matched to app users from the add-friends hub; the rest invited. */
@Config(qualifiers = "w360dp-h640dp")
public class PhoneContactTest extends AppTestBase {

    /** The device's contacts provider: keeps the phone rows inserted and answers queries on them. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Rows are kept in insertion order; each row's position plus one becomes its contact id.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Assigns contact ids 1, 2, 3 in insertion order, so the first contact added gets 1;
            // the values object is stored as given, with the id included.
            values.put(Phone.CONTACT_ID, rows.size() + 1);
            rows.add(values);
            // The returned uri ends in the new row count, which equals the id just assigned.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every stored row is returned whatever the selection, args and sort order; a column
            // that is not in a row comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Values are copied in projection order, so the cursor matches the columns the
                    // screen asked for.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Answers every uri with the single-phone-row mime type.
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void matchesAndInvites() throws Exception {
        CommunityTestHelper.login(server, "通讯录主人");
        User wang = CommunityTestHelper.user(server, "老王");
        // Registers PhoneBook under the contacts authority, so resolver calls on the contacts uris
        // reach it; this must come before addContact.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The first contact uses the registered user's own mobile number; the last argument is
        // stored as "phonebook_label", the letter expected in the group header.
        addContact("老王", wang.mobile, "L");
        addContact("小李", "+86 139-1234-5678", "X");
        // With this landline-style number the provider holds three rows, while only two list rows
        // are expected below.
        addContact("座机", "010-12345678", "Z");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AddFriendActivity hub = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        hub.findViewById(R.id.rl_phone_contact_add).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        PhoneContactActivity screen = Robolectric.buildActivity(PhoneContactActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shownText(root, "小李") != null);
        android.widget.ListView rows = screen.findViewById(R.id.phone_contact_list);
        assertEquals(2, rows.getAdapter().getCount());
        TextView firstGroup = rows.getChildAt(0).findViewById(R.id.first_alpha);
        // Compares against an empty string when the header is hidden, so a hidden "L" does not
        // pass.
        assertEquals("L", firstGroup.isShown() ? firstGroup.getText().toString() : "");

        // The row is the parent of the name text; its add label is looked up inside it.
        View wangRow = (View) shownText(root, "老王").getParent();
        assertEquals("已添加", ((TextView) wangRow.findViewById(R.id.phone_contact_add_tv)).getText().toString());
        wangRow.performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(wang.id, profile.getStringExtra("userId"));

        TextView invite = ((View) shownText(root, "小李").getParent()).findViewById(R.id.phone_contact_add_tv);
        assertEquals("添加", invite.getText().toString());
        invite.performClick();
        waitFor(() -> ShadowToast.showedToast("已发送邀请短信"));
        // Looks the row up again from the name on every check instead of reusing invite, so the
        // row is still found if the list redraws.
        waitFor(() -> "已添加".contentEquals(((TextView) ((View) shownText(root, "小李").getParent())
                .findViewById(R.id.phone_contact_add_tv)).getText()));
    }

    private static void addContact(String name, String number, String label) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        values.put(Phone.PHOTO_ID, 0);
        values.put("phonebook_label", label);
        // Inserts through the app's resolver into PhoneBook, which gives each contact an id.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }
}
