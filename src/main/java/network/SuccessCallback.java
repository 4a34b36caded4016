package network;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;

import okhttp3.Call;

import kotlin.ResultKt;

import java.io.IOException;

import org.json.JSONObject;

import app.lock.SessionManager;

public final class SuccessCallback implements Callback {
    public final int kind;
    public final String session;
    public final boolean foreground;

    public SuccessCallback(int kind, String session, boolean foreground) {
        this.kind = kind;
        this.session = session;
        this.foreground = foreground;
    }

    /**
     * A transport failure always reports the request as unsuccessful for this session.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        SessionManager.updateRequestState(foreground, session, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            boolean success;
            // A non-success response reports false without reading the body.
            if (response.isSuccessful()) {
                Object result;
                try {
                    ResponseBody body;
                    String text;
                    // A missing body or text parses as "", which JSONObject rejects, so it lands
                    // in the catch; a missing "success" key gives false.
                    result = new JSONObject((text = (body = response.body()) != null ? body.string() : null) == null ? "" : text).optBoolean("success");
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // A kotlin.Result.Failure result counts as false; any other result must be a Boolean or this cast
                // throws.
                if ((Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result)) {
                    success = true;
                } else {
                    success = false;
                }
            } else {
                success = false;
            }
            SessionManager.updateRequestState(foreground, session, success);
        } catch (Throwable e) {
            // The exception is passed with the response to closeFinally before it propagates, so
            // response.close() below is reached only on the normal path.
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, e);
            }
        }
        response.close();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
            {
                int length = String.valueOf(session).length();
                // 7 covers the two braces plus "false", the longest boolean text; session "abc" gives
                // "{abc}true" with capacity 10.
                return new StringBuilder(length + 7).append("{").append(session).append("}").append(foreground).toString();
            }
            default:
            return super.toString();
        }
    }

    public SuccessCallback(String session, boolean foreground) {
        this.kind = 1;
        this.foreground = foreground;
        this.session = session;
    }
}
