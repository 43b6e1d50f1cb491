/*
 * Retrofit service in which each method POSTs a Gson JsonObject body to a path relative to the
 * base URL and returns a Call that yields a student list or an attendance result.
 */
package com.brinonia;

import com.brinonia.kalingaplus.adapter.Example;
import com.brinonia.kalingaplus.adapter.TakeAttendanceBulk;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiIInterface {
    @POST("getstudentsinsubject")
    Call<Example> getstudentlist(@Body JsonObject jsonObject);

    @POST("takeattandencebulk")
    Call<TakeAttendanceBulk> ConfirmAttendanceBulk(@Body JsonObject jsonObject);
    @POST("takeattandence")
    Call<TakeAttendanceBulk> ConfirmAttendanceIndividual(@Body JsonObject jsonObject);


}
