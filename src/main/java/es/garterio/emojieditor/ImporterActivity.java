/*
 * Activity that imports a sticker pack from the data URI of its launching intent and handles the
 * result of the add-pack request. onCreate tints the status bar, refreshes the allowed package
 * list through the app, then shows a progress dialog and runs the import on the I/O executor with
 * a callback bound to that dialog. The app and executors fields must be non-null before onCreate
 * runs. The static packImported observable is shared by every instance of this activity.
 */
package es.garterio.emojieditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AdUtils;
import unnamed.AppExecutors;
import unnamed.BarStyler;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.EditorState2;
import unnamed.ObservableValue;
import unnamed.ProgressDialog;
import unnamed.ResultAction;
import unnamed.ResultCallbackTask;

public class ImporterActivity extends BaseActivity {
    public EmojiEditorApp app;
    public static final ObservableValue packImported = new ObservableValue();
    public EditorState2 editorState;
    public AppExecutors executors;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // A WrongXAppVersionException leads to an error dialog, which is skipped while the
            // activity is finishing so no dialog is shown on a closing window.
            WhatsAppUtil.handleAddPackResult(requestCode, 1, resultCode, this, intent);
        } catch (WhatsAppUtil.WrongXAppVersionException unused) {
            if (!isFinishing()) {
                AdUtils.showAlertDialog(this, R.string.add_error_title, getString(R.string.add_error_message));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_importer);
        int color = ColorResolver.resolve(this, R.color.importer_status_bar);
        Window window = getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the status bar color set next is ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        BarStyler.apply(this, R.color.importer_status_bar);
        // Refreshing first lets the list include every installed exported handler before any
        // import result is handled.
        this.app.refreshAllowedPackages();
        Uri data = getIntent().getData();
        // Without a data URI, no dialog is shown and no import starts.
        if (data != null) {
            ProgressDialog progressDialog = new ProgressDialog(fragmentHost.getManager(), "import-pack-progress", getString(R.string.title_progress), getString(R.string.importing_pack));
            progressDialog.show();
            ResultCallbackTask callback = new ResultCallbackTask(this, 0, progressDialog);
            AppExecutors.runAsync(this.executors.ioExecutor, new ResultAction(this, 1, data), callback);
        }
    }
}
