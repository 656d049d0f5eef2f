package com.dalnovex.www.common.net;

import java.io.Serializable;

/**
 * The server's envelope without data, for replies parsed as BaseResponse<Void>.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public boolean status;
    public String msg;
    public String returnMsg;
    public int code;
    public int count;

    /**
     * Copies the envelope fields into a BaseResponse whose data stays null.
     */
    public BaseResponse<Void> toLzyResponse() {
        BaseResponse<Void> response = new BaseResponse<>();
        response.status = status;
        response.msg = msg;
        response.returnMsg = returnMsg;
        response.code = code;
        response.count = count;
        return response;
    }
}
