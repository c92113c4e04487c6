// Stand-in for androidx appcompat's AppCompatActivity as NewStickerActivity extends it.
package unnamed;

public class SimpleActivity extends HostActivity {
}
