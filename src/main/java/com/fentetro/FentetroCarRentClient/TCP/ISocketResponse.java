/*
 * Callback that receives the raw bytes read from a socket.
 */
package com.fentetro.FentetroCarRentClient.TCP;

/**
 * @category 返回Socket的数据
 */
public interface ISocketResponse {
    void onSocketResponse(byte[] readByte);
}
