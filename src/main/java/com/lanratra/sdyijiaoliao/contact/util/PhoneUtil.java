/*
 * Reads phone entries from the Android contacts provider through the Context given at
 * construction. getAllPhoneContacts walks every phone row, normalizes each number and keeps those
 * CheckUtil accepts as mobile numbers. getAllCounts and getAllPhoneNums return the row counts of
 * the contacts table and the phone table. getContactsByPage uses getAllPhoneNums to size the
 * pages, then queries one slice through a limit and offset appended to the sort clause.
 */
package com.lanratra.sdyijiaoliao.contact.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lanratra.sdyijiaoliao.contact.model.Page;
import com.lanratra.sdyijiaoliao.contact.model.PhoneContactModel;
import com.lanratra.sdyijiaoliao.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil  {



	/**
	 * Kept for the object's lifetime and used only to obtain the ContentResolver.
	 */
	Context mContext;

	public PhoneUtil(Context mContext) {
		this.mContext = mContext;
	}

	public List<PhoneContactModel> getAllPhoneContacts() {

		List<PhoneContactModel>  phoneContactList=new ArrayList<>();

		ContentResolver cr = mContext.getContentResolver();

		// Columns are read by index below, so this order must hold: 0 contact id, 1 number, 2
		// display name, 3 photo id, and 4 phonebook_label, which is stored as the first head
		// letter.
		String[] PHONES_PROJECTION = new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID,"phonebook_label"};

		Cursor phonesCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);

		// The phone table has one row per stored number, so a contact with several numbers can
		// produce several entries.
		if (phonesCursor.getCount() > 0) {
			while (phonesCursor.moveToNext()) {

				// 读取通讯录的联系人
				String contactId = phonesCursor.getString(0);
				String phoneNum = phonesCursor.getString(1);
				String contactDisplayName = phonesCursor.getString(2);
				long photoId = phonesCursor.getLong(3);
				String firstHeadLetter= phonesCursor.getString(4);

				if (photoId > 0) {

					Cursor contactCursor = cr
							.query(ContactsContract.RawContactsEntity.CONTENT_URI,
									new String[]{ContactsContract.RawContactsEntity.DATA15},
									ContactsContract.RawContactsEntity.CONTACT_ID + " = ?"
											+" and "+ContactsContract.RawContactsEntity.MIMETYPE
									+" = ?"+" and "+ContactsContract.RawContactsEntity.DELETED
									+" = ?",
									new String[]{contactId,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,"0"},
									null);

					contactCursor.close();
				}

				// Worked example: "+86 138-0013-8000" loses its leading +86, then its hyphens,
				// then its spaces, which gives "13800138000".
				phoneNum=phoneNum.replaceAll("^(\\+86)", "");
				// A bare leading 86 is dropped as well. This step runs before spaces are removed,
				// so only an 86 at the very first character is stripped, and "8613800138000"
				// becomes "13800138000".
				phoneNum=phoneNum.replaceAll("^(86)", "");
				phoneNum=phoneNum.replaceAll("-", "");
				phoneNum=phoneNum.replaceAll(" ", "");
				phoneNum=phoneNum.trim();

				// Only numbers that CheckUtil.isMobileNO accepts enter the list; all other rows
				// are skipped silently.
				boolean isMobile=CheckUtil.isMobileNO(phoneNum);

				if(isMobile){

					PhoneContactModel phoneContactModel=new PhoneContactModel();

					phoneContactModel.setName(contactDisplayName);
					phoneContactModel.setTelPhone(phoneNum);
					phoneContactModel.setFirstHeadLetter(firstHeadLetter);

					phoneContactList.add(phoneContactModel);

				}



			}
		}

		phonesCursor.close();

		return  phoneContactList;

	}

	// 获取联系人总数
	public int getAllCounts() {

		Cursor cursor = null;
		int count = 0;
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] {
				ContactsContract.Contacts._ID,
				ContactsContract.Contacts.DISPLAY_NAME
		};

		ContentResolver resolver = mContext.getContentResolver();
		// Counts rows of the aggregated Contacts table, one per contact however many numbers it
		// has. A null cursor leaves the count at 0.
		cursor = resolver.query(uri, projection, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}

		return count;
	}

	// 获取电话号码总数
	public int getAllPhoneNums() {
		Cursor cursor = null;
		int count = 0;
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID };

		ContentResolver resolver = mContext.getContentResolver();
		// Counts rows of the phone data table, one per stored number, so this count can be larger
		// than getAllCounts.
		cursor = resolver.query(uri, projection, null, null, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}

		return count;
	}

	/**
	 * 获取分页后的联系人
	 * @param limit
	 * @param page
	 * @return
	 */

	public Page<List<PhoneContactModel>> getContactsByPage(int limit, int page) {
		PhoneContactModel contact;
		Cursor cursor = null;
		Page<List<PhoneContactModel>> pageInfo = new Page<List<PhoneContactModel>>();

		pageInfo.data = new ArrayList<PhoneContactModel>();

		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,"phonebook_label" };


		pageInfo.count = getAllPhoneNums();
		// Ceiling division: 25 numbers with a limit of 10 give 2 + 1 = 3 pages. The limit must be
		// non-zero at this point, or the integer division throws.
		pageInfo.pages = pageInfo.count / limit + (pageInfo.count % limit == 0 ? 0 : 1);

		// The requested page is clamped to the range 1 to pages, so asking for page 5 of 3 returns
		// page 3.
		if (page < 1)
			page = 1;
		else if (page > pageInfo.pages)
			page = pageInfo.pages;
		pageInfo.page = page;
		pageInfo.limit = limit;
		// A non-positive limit is replaced by 10 for the stored pageInfo.limit and for the offset
		// calculation.
		if (pageInfo.limit <= 0) pageInfo.limit = 10;
		// Example: page 3 with a limit of 10 gives an offset of 20, so rows 21 to 30 in _id order
		// are returned.
		int offset = (pageInfo.page - 1) * pageInfo.limit;

		ContentResolver resolver = mContext.getContentResolver();
		// The limit and offset travel inside the sortOrder argument, after the _id ordering.
		cursor = resolver.query(uri, projection, null, null,
				"_id ASC limit " + limit + " offset " + offset);

		if (cursor != null) {
			// Columns are read by index: 0 name, 1 number, 2 phonebook_label. Unlike
			// getAllPhoneContacts, numbers here are neither normalized nor filtered.
			while (cursor.moveToNext()) {
				contact = new PhoneContactModel();
				contact.setName(cursor.getString(0));
				contact.setTelPhone(cursor.getString(1));
				contact.setFirstHeadLetter(cursor.getString(2));
				pageInfo.data.add(contact);
			}
			cursor.close();
		}

		return pageInfo;
	}

}
