/*
 * Lets the driver create or update one emergency contact and sends it to the server through
 * Retrofit. The launching intent sets the mode: a ducid extra of -1, or no ducid extra, means add;
 * any other value means edit, and then the name and num extras prefill the fields. Two text
 * watchers enable the commit button only while the phone field holds exactly 11 characters and the
 * name is filled in. A phone-contact picker can fill both fields, and a successful server reply
 * closes the screen.
 */
package com.telrerio.activity.emergencyContact;

import com.telrerio.interfaces.NetConfig;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.AddDriverUrgentContactsBean;
import com.telrerio.bean.EditDriverUrgentContactsBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AddDriverUrgentContact;
import com.telrerio.interfaces.EditDriverUrgentContact;
import com.telrerio.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddContactActivity extends BaseActivity  {
    private Button commit;
    private TextView title;
    private EditText contact_phone,contact_name;
    private Retrofit retrofit;
    private TextView addressBook;
    /**
     * Server id of the contact being edited; -1 selects add mode both in initView and in the
     * commit click handler.
     */
    private int ducid;
    private String contactName,contactPhone;
    /**
     * Request code matched in onActivityResult to recognise the contact picker's reply.
     */
    private static final int SELECT_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_conteact);
        Intent intent = getIntent();
        contactName = intent.getStringExtra("name");
        contactPhone = intent.getStringExtra("num");
        // A missing extra yields -1, so launching without ducid behaves as add.
        ducid = intent.getIntExtra("ducid",-1);
        // Relative paths in the AddDriverUrgentContact and EditDriverUrgentContact interfaces
        // resolve against this base, which ends in service/.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // initView must run first, because it binds the views that initData reads and prefills
        // them in edit mode, so the first check in initData sees the prefilled text.
        initView();
        initData();
    }

    private void initData() {
        // This first check can only enable the button and skips the 11-character test the watchers
        // apply, so prefilled edit data of any non-empty length starts enabled; text equal to
        // either literal string counts as unfilled.
        if (!(contact_name.getText().toString().equals("请输入乘车人姓名")||contact_phone.getText().toString().equals("请输入紧急联系人手机号"))&&!contact_name.getText().toString().isEmpty()&&!contact_phone.getText().toString().isEmpty()){
            commit.setEnabled(true);
        }

        contact_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule when the name changes, reading the phone field directly
                // because s here is the name text.
                if (contact_phone.getText().length()==11){
                    if (!(contact_name.getText().toString().equals("请输入乘车人姓名")||contact_phone.getText().toString().equals("请输入紧急联系人手机号"))&&!contact_name.getText().toString().isEmpty()&&!contact_phone.getText().toString().isEmpty()){
                        commit.setEnabled(true);
                    }else {
                        commit.setEnabled(false);
                    }
                }else {
                    commit.setEnabled(false);
                }
            }
        });

        contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the eleventh digit enables commit if the name is set; a twelfth digit or
                // a deleted one disables it again.
                if (s.length()==11){
                    if (!(contact_name.getText().toString().equals("请输入乘车人姓名")||contact_phone.getText().toString().equals("请输入紧急联系人手机号"))&&!contact_name.getText().toString().isEmpty()&&!contact_phone.getText().toString().isEmpty()){
                        commit.setEnabled(true);
                    }else {
                        commit.setEnabled(false);
                    }
                }else {
                    commit.setEnabled(false);
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 posts a new contact; any other value sends the stored ducid so the server
                // updates that entry.
                if (ducid==-1){
                    addContact(contact_name.getText().toString(), contact_phone.getText().toString());
                }else {
                    editContact(contact_name.getText().toString(), contact_phone.getText().toString(),ducid);
                }
            }
        });

        addressBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a phone-number row rather than a whole contact, so the returned URI can be
                // queried for NUMBER and DISPLAY_NAME directly.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, SELECT_CONTACT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CONTACT) {
                // A cancelled pick fails the RESULT_OK test above; a null result intent is ignored
                // here as well.
                if (data == null) {
                    return;
                }
                try {
                    if (data.getData() != null) {
                        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
                        ContentResolver contentResolver = getContentResolver();
                        // The column order in projection fixes the indexes read below: 0 is the
                        // number, 1 the display name.
                        Cursor cursor = contentResolver.query(data.getData(), projection, null, null, null);
                        try {
                        // If the cursor holds several rows, each one overwrites the fields, so the
                        // last row wins.
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(1);
                            name = name.replaceAll(" ", "");
                            contact_name.setText(name);
                            String phone = cursor.getString(0);
                            // Strips spaces and hyphens, then keeps only the last 11 characters;
                            // "+86 123-4567-8901" becomes "+8612345678901" (14 chars), then
                            // "12345678901".
                            phone = phone.replaceAll(" ", "").replaceAll("-", "");
                            if (phone.length() > 11) {
                                phone = phone.substring(phone.length() - 11, phone.length());
                            }
                            // Setting the text fires the phone watcher, which checks again whether
                            // commit can be enabled.
                            contact_phone.setText(phone);
                            // Moves the cursor to the end of the filled-in number.
                            contact_phone.setSelection(phone.length());
                        }
                        } finally {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {
        addressBook = (TextView) findViewById(R.id.add_contact_address_book);
        commit = (Button) findViewById(R.id.add_contact_commit);
        contact_phone = (EditText) findViewById(R.id.add_contact_phone);
        contact_name = (EditText) findViewById(R.id.add_contact_name);
        title = (TextView) findViewById(R.id.add_contact_title);
        // In edit mode the button and title are relabelled and the fields are filled from the
        // intent extras.
        if (ducid!=-1){
            commit.setText("确认编辑");
            title.setText("编辑");
            contact_name.setText(contactName);
            contact_phone.setText(contactPhone);

        }
        findViewById(R.id.add_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加
     */
    private void addContact(String name, String phone) {
        // Both requests send the static sessionId and did fields of MainActivity; Retrofit on
        // Android delivers the callbacks on the main thread, so toasts and finish are called
        // directly.
        retrofit.create(AddDriverUrgentContact.class)
                .call(MainActivity.sessionId,MainActivity.did,name,phone)
                .enqueue(new Callback<AddDriverUrgentContactsBean>() {
                    @Override
                    public void onResponse(Call<AddDriverUrgentContactsBean> call, Response<AddDriverUrgentContactsBean> response) {
                        // Success needs both an HTTP success code and ret 200 in the body;
                        // finishing returns to the list screen, whose onResume reloads the
                        // contacts.
                        if (response.isSuccessful() && response.body().getRet() == 200) {
                            ToastUtils.showShortToast(AddContactActivity.this, "添加成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(AddContactActivity.this, "添加失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<AddDriverUrgentContactsBean> call, Throwable t) {
                        // Runs on transport failures such as no connection, not on server error
                        // replies.
                        ToastUtils.showShortToast(AddContactActivity.this,"添加失败，请检查网络连接。");
                    }
                });
    }

    /**
     * 编辑
     */
    private void editContact(String name, String phone,int ducid) {
        // Same flow as addContact, with ducid naming the entry the server changes.
        retrofit.create(EditDriverUrgentContact.class)
                .call(MainActivity.sessionId, MainActivity.did, name, phone,ducid)
                .enqueue(new Callback<EditDriverUrgentContactsBean>() {
                    @Override
                    public void onResponse(Call<EditDriverUrgentContactsBean> call, Response<EditDriverUrgentContactsBean> response) {
                        if (response.isSuccessful() && response.body().getRet() == 200) {
                            ToastUtils.showShortToast(AddContactActivity.this, "修改成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(AddContactActivity.this, "修改失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<EditDriverUrgentContactsBean> call, Throwable t) {
                        ToastUtils.showShortToast(AddContactActivity.this, "修改失败，请检查网络连接。");
                    }
                });
    }
}
