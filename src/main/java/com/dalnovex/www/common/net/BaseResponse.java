/*
 * Generic envelope that server JSON replies are parsed into: status, two message strings, a
 * numeric code, a count and a typed data payload.
 */
package com.dalnovex.www.common.net;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public boolean status;
    public String msg;
    public String returnMsg;
    /**
     * JsonConvert starts login when this is 401; CommonRequest shows notices only when it is 200.
     */
    public int code;
    public int count;

    public T data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", returnMsg='" + returnMsg + '\'' +
                ", code=" + code +
                ", code=" + count +
                ", data=" + data +
                '}';
    }
}
