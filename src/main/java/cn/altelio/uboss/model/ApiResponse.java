/*
 * Generic response envelope with a status code, a message and a typed payload; subclasses often
 * bind the payload to their own type.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2845270580836670606L;
    public int ret;
    public String msg;
    /**
     * Many subclasses use themselves as T, so data nests another instance of the same class.
     */
    public T data;
}
