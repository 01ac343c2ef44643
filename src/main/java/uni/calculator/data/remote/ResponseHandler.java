/*
 * Receives each API call's response or error, tagged with which call it was.
 */
package uni.calculator.data.remote;

import retrofit2.Response;

import uni.calculator.utils.constants.API_TAG;

public interface ResponseHandler {
    void onSuccess(API_TAG apiTag, Response response);

    void onFailure(API_TAG apiTag, Throwable t);
}
