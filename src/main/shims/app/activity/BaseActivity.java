package app.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Top of the chain of names the shrunk code gives AppCompatActivity (base.BaseActivity <
 * ui.BaseActivity < compat.BaseActivity < e.g_2 < e.BaseActivity < app.base.BaseActivity <
 * app.ui.BaseActivity < this). The three short names hand on to registerForActivityResult.
 */
public class BaseActivity extends AppCompatActivity {
    public final <I, O> ActivityResultLauncher<I> registerResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    public final <I, O> ActivityResultLauncher<I> i(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }
}
