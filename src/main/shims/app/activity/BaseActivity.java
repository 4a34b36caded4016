package app.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Top of the chain of names the shrunk code gives AppCompatActivity (base.BaseActivity <
 * ui.BaseActivity < compat.BaseActivity < e.g_2 < e.BaseActivity < app.base.BaseActivity <
 * app.ui.BaseActivity < this). The three short names hand on to registerForActivityResult; the
 * app's callbacks are raw ActivityResultCallbacks, so the callback is taken raw too.
 */
public class BaseActivity extends AppCompatActivity {
    public final <I> ActivityResultLauncher<I> registerResult(ActivityResultContract<I, ?> contract, ActivityResultCallback callback) {
        return registerForActivityResult((ActivityResultContract) contract, callback);
    }

    public final <I> ActivityResultLauncher<I> i(ActivityResultContract<I, ?> contract, ActivityResultCallback callback) {
        return registerForActivityResult((ActivityResultContract) contract, callback);
    }

    public final <I> ActivityResultLauncher<I> registerForResult(ActivityResultContract<I, ?> contract, ActivityResultCallback callback) {
        return registerForActivityResult((ActivityResultContract) contract, callback);
    }
}
