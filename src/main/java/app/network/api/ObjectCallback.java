/*
 * Turns a Callback2 success into a typed result: the subclass's type argument decides between the
 * raw string path and a Gson-parsed object passed to onResult.
 */
package app.network.api;

import java.lang.reflect.ParameterizedType;

import com.google.gson.Gson;

public abstract class ObjectCallback<Result> implements Callback2 {

    // Reads the type argument that the subclass gives to this class.
    public Class<?> resolveResultClass(Object instance) {
        // Requires the instance's class to extend ObjectCallback directly with a concrete class
        // argument, as new ObjectCallback<String>() {} does; otherwise one of these casts throws.
        ParameterizedType parameterizedType = (ParameterizedType) instance.getClass().getGenericSuperclass();
        return (Class<?>) parameterizedType.getActualTypeArguments()[0];
    }

    public abstract void onRawSuccess(String response);

    public void onResult(Result any) {

    }


    @Override
    public void onSuccess(String response) {
        Class<?> resultClass = resolveResultClass(this);
        if (resultClass == String.class) {
            onRawSuccess(response);
        } else {
            onResult((Result) new Gson().fromJson(response, resultClass));
        }
    }

}
