package app.http;

import java.lang.reflect.Type;

/**
 * 用于转化服务器返回的内容的接口
 */
public interface ResponseConverter<ResponseDataType> extends RequestListener {

    /**
     * 转换服务器响应结果
     * @param resultType    结果类型
     * @param resultClass   结果类
     * @param result        响应数据
     * @return              Object
     */
    Object parseResponse(Type resultType, Class<?> resultClass, ResponseDataType result) throws Throwable;
}
