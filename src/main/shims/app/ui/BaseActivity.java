package app.ui;

/** AppCompatActivity under one of its shrunk names; see app.activity.BaseActivity for the chain. */
public class BaseActivity extends app.activity.BaseActivity {
}
