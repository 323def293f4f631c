package com.eldevio.carquotation.utils.parse;

/**
 * JSON 解析门面，Json.get() 返回共享的 Gson 实现（GsonImpl）。
 */
public abstract class Json {

    /**
     * 共享的解析实例
     */
    public static Json get() {
        return GsonImpl.get();
    }

    /**
     * 把 json 文本解析成 clazz 对象。
     * 文本为 null、空串或格式不对时返回 null（不抛异常）。
     */
    public abstract <T> T toObject(String json, Class<T> clazz);

    /**
     * 把对象转成 json 文本
     */
    public abstract String toJson(Object src);
}
