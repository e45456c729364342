/*
 * Adapts Retrofit calls whose declared return type is LiveData into one enqueued request, whose
 * outcome is posted to a fresh MutableLiveData. get() checks the return type, and responseType()
 * hands Retrofit the inner type for the Gson converter. adapt() starts the request at once. A
 * parsed body is posted as is, an HTTP error or empty body goes through errorBody, and a transport
 * failure goes through failure with code -1.
 */
package net.fenvozo.android.libs.network.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns a call declared as LiveData&lt;WanResponse&lt;T&gt;&gt; into one request whose answer is posted
 * once; failures become a WanResponse with code -1 (or the HTTP code) and a message.
 */
class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for any return type that is
        // not LiveData.
        if (getRawType(returnType) != LiveData.class) return null;
        // For LiveData<WanResponse<T>> this is WanResponse<T>, the type the converter parses the
        // body into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<WanResponse<Object>, LiveData<WanResponse<Object>>>() {
            @NonNull
            @Override
            public Type responseType() {
                return bodyType;
            }

            @NonNull
            @Override
            public LiveData<WanResponse<Object>> adapt(@NonNull Call<WanResponse<Object>> call) {
                MutableLiveData<WanResponse<Object>> result = new MutableLiveData<>();
                // enqueue returns at once, and the callback runs when the answer arrives;
                // postValue can be called from whatever thread that is.
                call.enqueue(new Callback<WanResponse<Object>>() {
                    @Override
                    public void onResponse(@NonNull Call<WanResponse<Object>> c, @NonNull Response<WanResponse<Object>> response) {
                        // A successful status with a null body, such as an empty 204, is handled
                        // like an error.
                        if (response.isSuccessful() && response.body() != null) {
                            result.postValue(response.body());
                        } else {
                            result.postValue(errorBody(response));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WanResponse<Object>> c, @NonNull Throwable t) {
                        // With no response there is no HTTP code, so every transport or parse
                        // failure gets -1 and the same fixed message.
                        result.postValue(failure(-1, "网络异常，请稍后再试"));
                    }
                });
                // The LiveData is returned before the answer exists; an observer attached later
                // still gets the posted value, since LiveData keeps its latest one.
                return result;
            }
        };
    }

    /**
     * An HTTP error keeps the server's envelope when its body has one.
     */
    @SuppressWarnings("unchecked")
    private static WanResponse<Object> errorBody(Response<?> response) {
        try {
            // A null errorBody(), as for a successful response with no body, throws
            // NullPointerException here and is caught below. So a 204 ends as code 204 with its
            // built message.
            WanResponse<Object> body = new Gson().fromJson(response.errorBody().charStream(), WanResponse.class);
            // Only an envelope with a msg is kept. For example, a 500 whose body is
            // {"code":500,"msg":"..."} passes through unchanged.
            if (body != null && body.msg != null) return body;
        } catch (RuntimeException ignored) {
            // not an envelope
        }
        // A body Gson cannot read, such as an HTML page on a 404, yields code 404 and a message
        // ending in "(404)".
        return failure(response.code(), "请求失败(" + response.code() + ")");
    }

    /**
     * data stays null, so callers must check the code before reading it.
     */
    private static WanResponse<Object> failure(int code, String msg) {
        WanResponse<Object> response = new WanResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
