// Stand-in for scanzxing's CaptureActivity (a QR camera, a device): the code's text is typed in
// instead of scanned; confirming answers RESULT_OK with it under "codedContent", as a scan would.
// Leaving without confirming answers RESULT_CANCELED.
package com.example.xch.scanzxing.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public static final String DECODED_CONTENT_KEY = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra(DECODED_CONTENT_KEY, code.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(code);
        root.addView(confirm);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }
}
