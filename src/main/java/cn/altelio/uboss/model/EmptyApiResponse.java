/*
 * Response type with no fields of its own, for replies that carry only ret, msg and data.
 */
package cn.altelio.uboss.model;

public class EmptyApiResponse extends ApiResponse<EmptyApiResponse> {
    private static final long serialVersionUID = 1L;
}
