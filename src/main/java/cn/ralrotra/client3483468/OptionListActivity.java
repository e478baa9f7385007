package cn.ralrotra.client3483468;

/** The options list, opened from the home's last row and the menu bar. */
public class OptionListActivity extends BaseActivity {
}
