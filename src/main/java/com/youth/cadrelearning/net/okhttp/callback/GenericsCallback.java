/*
 * Reads the whole body as a string and returns it as T, either unchanged when T is String or
 * converted by the injected serializer.
 */
package com.youth.cadrelearning.net.okhttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    IGenericsSerializator mGenericsSerializator ;

    public GenericsCallback(IGenericsSerializator serializator)
    {
        mGenericsSerializator = serializator ;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException
    {
        String string = response.body().string() ;
        Object bean = string ;

        // T is read from the direct superclass's type argument, so this only works for a direct
        // subclass with a concrete type, such as new GenericsCallback<Foo>(s){}.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        if (type != String.class)
        {
            bean = mGenericsSerializator.transform(string, type) ;
        }

        return (T) bean ;
    }

}
