package es.garterio.emojieditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import es.garterio.emojieditor.editor.EditorActivity;

import java.io.File;

import unnamed.SimpleActivity;

/**
 * Answers GET_CONTENT and PICK by opening the editor and passing its result back to the caller.
 */
public class NewStickerActivity extends SimpleActivity {
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Requires request code 1, RESULT_OK (-1) and a data URI. Anything else finishes without a
      // result.
      if (requestCode == 1 && resultCode == -1 && data != null && data.getData() != null) {
         Uri uri = data.getData();
         Intent result = new Intent();
         // From API 24 the file path is turned into a FileProvider content URI, and read access is
         // granted with flag 1.
         result.setData(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, new File(uri.getPath())) : uri);
         if (Build.VERSION.SDK_INT >= 24) {
            result.setFlags(1);
         }

         this.setResult(-1, result);
      }

      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only on first creation, so a recreation does not open the editor a second time.
      if (savedInstanceState == null) {
         Intent intent = this.getIntent();
         if ("android.intent.action.GET_CONTENT".equals(intent.getAction()) || "android.intent.action.PICK".equals(intent.getAction())) {
            this.startActivityForResult(new Intent(this, EditorActivity.class), 1);
         }
      }

   }
}
