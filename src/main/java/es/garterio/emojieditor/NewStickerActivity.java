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
      // Requires request code 1, RESULT_OK and a data URI. Anything else finishes without a
      // result.
      if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
         Uri uri = data.getData();
         Intent result = new Intent();
         // From API 24 the file path is turned into a FileProvider content URI, and read access is
         // granted.
         result.setData(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, new File(uri.getPath())) : uri);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         }

         this.setResult(RESULT_OK, result);
      }

      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only on first creation, so a recreation does not open the editor a second time.
      if (savedInstanceState == null) {
         Intent intent = this.getIntent();
         if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())) {
            this.startActivityForResult(new Intent(this, EditorActivity.class), 1);
         }
      }

   }
}
