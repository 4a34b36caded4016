/*
 * Serves the Withdraw screen as a Volley response listener, Volley error listener and
 * task-completion listener, with behaviour selected by the kind set at construction. Kind 0
 * responses fill the RecyclerView with one row per withdrawal record. Other kinds update the
 * wallet and rebuild the image slider. Errors either dismiss the progress dialog and show a
 * connection toast or, for kind 1, show a payment-details alert. onComplete ignores kind and
 * stores the task's string, or an empty one, in pendingAmount, which WithdrawClickHandler later
 * sends as the token.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.lock.AppConfig;
import app.lock.SettingsBundle;
import app.market.ChartAdapter;
import com.rallanix.gamatkafff.Activity.Withdraw;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Response, error and task callbacks for {@link Withdraw}. Responses: kind 0 = withdrawal
 * history, other kinds = wallet and slider images. Errors: kind 1 = saved payment details,
 * other kinds = connection toast.
 */
public final class WithdrawCallbacks implements Listener<String>, ErrorListener, OnCompleteListener<String> {
    public final int kind;
    public final Withdraw activity;

    public WithdrawCallbacks(Withdraw activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(String r) {
        switch (kind) {
            case 0:
                // The dialog is dismissed before the lifecycle check, so it is closed even when
                // the screen is finishing.
                activity.progressDialog.dismiss();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(r);
                    // A nosession key only triggers the login toast, and the list is left as it
                    // was.
                    if (obj.has("nosession")) {
                        Toast.makeText(activity.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();

                    } else {
                        // Five parallel lists are filled index by index, so position i in each
                        // describes the same record; ChartAdapter receives them in the order
                        // amount, details, mode, date, status.
                        ArrayList<String> animalList = new ArrayList<>();
                        ArrayList<String> colorList = new ArrayList<>();
                        ArrayList<String> flavorlist = new ArrayList<>();
                        ArrayList<String> abc = new ArrayList<>();
                        ArrayList<String> aac = new ArrayList<>();
                        JSONArray dataArray = obj.getJSONArray("data");

                        // Each record must carry all five fields, because getString throws
                        // JSONException on a missing one and that abandons the whole list.
                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject dataobj = dataArray.getJSONObject(i);

                            animalList.add(dataobj.getString("amount"));
                            flavorlist.add(dataobj.getString("mode"));
                            colorList.add(dataobj.getString("details"));
                            abc.add(dataobj.getString("date"));
                            aac.add(dataobj.getString("status"));


                        }
                        ChartAdapter animal_adapter = new ChartAdapter(activity, animalList, colorList, flavorlist, abc, aac);
                        // A one-column GridLayoutManager lays the rows out as a single vertical
                        // list.
                        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

                        activity.recyclerView.setAdapter(animal_adapter);
                    }
                } catch (JSONException e) {
                    // A malformed reply is logged and the list is left unchanged.
                    e.printStackTrace();
                    activity.progressDialog.dismiss();
                }
                return;
            default:
                try {
                    // Parsing happens before the lifecycle check, so a malformed reply throws even
                    // when the screen is gone.
                    JSONObject paymentModeResponse = new JSONObject(r);
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // A stale session gets the notice of the other replies; its reply has no wallet fields.
                    if (paymentModeResponse.has("nosession")) {
                        Toast.makeText(activity.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A missing wallet field shows as "0" instead of failing.
                    activity.setWallet(paymentModeResponse.optString("wallet", "0"));
                    // Required field; its value is not used here.
                    paymentModeResponse.getString("withdrawalmessage");
                    if (paymentModeResponse.has("images")) {
                        // A new adapter is created for each reply, so slider items are rebuilt
                        // rather than appended to earlier ones.
                        activity.sliderAdapter = new ItemListAdapter(activity);
                        JSONArray jsonArray = paymentModeResponse.getJSONArray("images");
                        activity.getSliderView().setVisibility(jsonArray.length() > 0 ? View.VISIBLE : View.GONE);
                        int index = 0;
                        while (index < jsonArray.length()) {
                            JSONObject obj = jsonArray.getJSONObject(index);
                            SettingsBundle list = new SettingsBundle();
                            // Image paths are relative to an admin folder under AppConfig.baseUrl;
                            // for example, an image value of x.png becomes baseUrl +
                            // "admin/x.png".
                            list.label = AppConfig.baseUrl + "admin/" + obj.getString("image");
                            list.extra = obj.getString("data");
                            list.value = obj.getString("refer");
                            // Only items that refer to a market carry the five market fields, and
                            // each of them must be present or the whole reply fails.
                            if (list.value.equals("market")) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("market", obj.getString("market"));
                                map.put("is_open", obj.getString("is_open"));
                                map.put("is_close", obj.getString("is_close"));
                                map.put("open_time", obj.getString("open_time"));
                                map.put("close_time", obj.getString("close_time"));
                                list.entries = map;
                            }
                            activity.sliderAdapter.items.add(list);
                            activity.sliderAdapter.refresh();
                            index++;

                        }


                        // The adapter is attached to the slider only after every item has been
                        // added.
                        activity.getSliderView().setSliderAdapter(activity.sliderAdapter);
                    } else {
                        activity.getSliderView().setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Unlike kind 0, a JSON error here is not swallowed. The original
                    // JSONException reaches the caller of onResponse.
                    throw sneakyThrow(e);
                }
                return;
        }
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task or a null result leaves the token as the empty string.
        String token = "";
        if (task.isSuccessful()) {
            String result = (String) task.getResult();
            if (result != null) {
                token = result;
            }
        }
        activity.pendingAmount = token;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        switch (kind) {
        case 0:
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        // Kind 1 skips the progress dialog and toast, and shows the alert only while the screen is
        // still active.
        case 1:
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.showAlert("Payment details", "Unable to load saved details. Check your connection and reopen this screen.");
            }
            return;
        case 2:
        // Kind 2 and any unlisted kind behave the same as kind 0.
        default:
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
