package www.xcd.com.mylibrary.base.activity;

/**
 * Base of the library's screens with a top bar; PermissActivity1 builds on it.
 */
public abstract class SimpleTopbarActivity extends BaseActivity {
}
