/*
 * Turns the url, tag, params and headers gathered through GetBuilder into a HEAD request, passing
 * null for the first two OtherRequest arguments.
 */
package com.youth.cadrelearning.net.okhttp.builder;

import com.youth.cadrelearning.net.okhttp.request.OtherRequest;
import com.youth.cadrelearning.net.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build() ;
    }
}
