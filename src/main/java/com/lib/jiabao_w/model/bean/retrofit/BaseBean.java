package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Envelope shared by the replies: {"code":0,"msg":"请求成功","data":...}. code 0 is success, 1 a
 * refusal whose msg is shown, 403 an expired session. Subclasses add their own data field.
 */
public class BaseBean {

    /**
     * Not private: subclasses read it directly (AddBankCardBean.toString).
     */
    protected int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
