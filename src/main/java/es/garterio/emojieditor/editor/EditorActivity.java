/*
 * Starts the editor screen and picks the image URI from the launching intent. It draws a black
 * panel with a dark grey shadow behind the fragment container, and on a fresh start hands the URI
 * and two editing extras to a new EditorFragment. Unless the intent sets no_ads, it then asks the
 * consent helper to proceed with a callback bound to this activity.
 */
package es.garterio.emojieditor.editor;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.EmojiEditorApp;
import es.garterio.emojieditor.ads.AdViewManager;

import unnamed.BaseActivity;
import unnamed.EditorCallback;
import unnamed.EditorFragment;
import unnamed.ElevationShadowDrawable;
import unnamed.ConsentHelper;
import unnamed.SystemBars;
import unnamed.TransactionRecord;

public class EditorActivity extends BaseActivity {
    public static final int[] AD_UNIT_IDS = {R.string.banner_ad_unit_id};
    public static final float[] DEFAULT_SCALES = {1};
    public EmojiEditorApp app;
    public ConsentHelper consentHelper;
    public AdViewManager adsHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries no data, the bundled first_template.webp asset is used instead,
        // so the fragment always receives a non-null uri.
        Uri uri = getIntent().getData();
        if (uri == null) {
            uri = Uri.parse("asset:///first_template.webp");
        }
        app.refreshAllowedPackages();
        setContentView(R.layout.activity_editor);
        View root = findViewById(R.id.fragment_container);
        // The shadow width comes from a dimension resource and so follows screen density; the fill
        // is black and the shadow 0xFF222222.
        int shadowSize = getResources().getDimensionPixelSize(R.dimen.editor_shadow_size);
        ElevationShadowDrawable background = new ElevationShadowDrawable();
        Paint fillPaint = background.fillPaint = new Paint();
        Paint shadowPaint = background.shadowPaint = new Paint();
        background.shadowSize = shadowSize;
        fillPaint.setColor(Color.BLACK);
        shadowPaint.setColor(0xFF222222);
        root.setBackground(background);
        SystemBars.setColor(this, android.R.color.black);
        // The fragment is built only when there is no saved state; when the activity is recreated
        // with saved state this block is skipped and no second editor fragment is added here.
        if (savedInstanceState == null) {
            boolean saveEdition = getIntent().getBooleanExtra("save_edition", false);
            // If restored_edition is absent, null is stored in the arguments and save_edition
            // defaults to false.
            String restoredEdition = getIntent().getStringExtra("restored_edition");
            Bundle args = new Bundle();
            args.putParcelable("uri", uri);
            args.putBoolean("save_edition", saveEdition);
            args.putString("restored_edition", restoredEdition);
            EditorFragment fragment = new EditorFragment();
            fragment.setArguments(args);
            TransactionRecord transaction = new TransactionRecord(fragmentHost.getManager());
            transaction.add(R.id.fragment_container, fragment, EditorFragment.TAG, 2);
            transaction.commit(false);
        }
        // no_ads defaults to false, so consent is requested unless the caller opts out explicitly.
        if (!getIntent().getBooleanExtra("no_ads", false)) {
            consentHelper.request(this, new EditorCallback(this, 0));
        }
    }
}
