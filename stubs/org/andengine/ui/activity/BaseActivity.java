// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.ui.activity;

import android.app.Activity;
import android.widget.Toast;

/** An Activity with toasts that may be asked for from any thread. */
public abstract class BaseActivity extends Activity {
    public void toastOnUIThread(final CharSequence pText, final int pDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, pText, pDuration).show();
            }
        });
    }
}
