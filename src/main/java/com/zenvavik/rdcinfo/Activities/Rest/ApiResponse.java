/*
 * Declares the Retrofit interface for the app's HTTP calls. Each method maps to one GET request:
 * @Query arguments are appended to the URL as name=value pairs, and @Path arguments are
 * substituted into the path. A method returns a Call typed to one of the imported model classes,
 * and nothing is sent until the caller executes or enqueues that Call. Paths without a leading
 * slash are resolved against the base URL of the Retrofit instance that creates the interface.
 * Most methods fetch a list or a single record by an id string; the rest register a device, load
 * ads and flash info, convert currency, get a forecast or send an email.
 */
package com.zenvavik.rdcinfo.Activities.Rest;

import com.zenvavik.rdcinfo.Activities.Datamodel.AllCatModel;
import com.zenvavik.rdcinfo.Activities.Datamodel.CurrencyModel;
import com.zenvavik.rdcinfo.Activities.Datamodel1.SubCatModel;
import com.zenvavik.rdcinfo.Activities.Datamodel10.PersondetailModel;
import com.zenvavik.rdcinfo.Activities.Datamodel11.SearchModel;
import com.zenvavik.rdcinfo.Activities.Datamodel12.DevicetokenModel;
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel;
import com.zenvavik.rdcinfo.Activities.Datamodel15.HelpemailModel;
import com.zenvavik.rdcinfo.Activities.Datamodel16.governersModel;
import com.zenvavik.rdcinfo.Activities.Datamodel17.governerdetailModel;
import com.zenvavik.rdcinfo.Activities.Datamodel18.mairiesModel;
import com.zenvavik.rdcinfo.Activities.Datamodel19.presidentModel;
import com.zenvavik.rdcinfo.Activities.Datamodel2.GetAllbussinessModel;
import com.zenvavik.rdcinfo.Activities.Datamodel20.mairiesdetailModel;
import com.zenvavik.rdcinfo.Activities.Datamodel21.Assemblemembers;
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel;
import com.zenvavik.rdcinfo.Activities.Datamodel4.MenuModel;
import com.zenvavik.rdcinfo.Activities.Datamodel5.ForcastModel;
import com.zenvavik.rdcinfo.Activities.Datamodel6.MinistersModel;
import com.zenvavik.rdcinfo.Activities.Datamodel7.EmbaciesModel;
import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel;
import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel;
import com.zenvavik.rdcinfo.Activities.datamodel14.FlashinfoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiResponse {


    @GET("api/category/get_all")
    Call<AllCatModel> get_all();


    /**
     * Both filters are sent as query parameters, and Retrofit leaves out any query parameter whose
     * argument is null, so either id can be omitted.
     */
    @GET("api/businesses")
    Call<GetAllbussinessModel> get_bussiness(@Query(value = "category_id") String cat_id,
                                             @Query(value = "sub_category_id") String subcat_id);


    @GET("api/menu_data")
    Call<MenuModel> get_all_menu();

    /**
     * The API key is sent as a query parameter, so it is part of the full request URL.
     */
    @GET("v7/convert")
    Call<CurrencyModel> get_currency(@Query(value = "q") String query, @Query(value = "compact") String compact
            , @Query(value = "apiKey") String apiKey);

    @GET("api/mairies/single")
    Call<mairiesdetailModel> get_mairies_data(@Query(value = "mairie_id") String mairieid);

    @GET("api/president/single")
    Call<presidentModel> get_president_data(@Query(value = "president_id") String presidentid);

    @GET("forecast/YOUR_FORECAST_API_KEY/{lat},{lng}")
    Call<ForcastModel> GET_TODAY_FORECAST_CALL
            (@Path(value = "lat") String lat,
             @Path(value = "lng") String lng);

    /**
     * Registers the device type and token in a GET request, with both values in the query string.
     */
    @GET("api/devices/add_device")
    Call<DevicetokenModel> set_devicetoken(@Query(value = "device_type") String device_type,
                                           @Query(value = "device_token") String device_token);

    @GET("api/ministers")
    Call<MinistersModel> get_ministers();

    @GET("api/embassies")
    Call<EmbaciesModel> get_embacies(@Query(value = "embassy_type") String embassy_type);

    @GET("api/ministers/single")
    Call<MinisterdataModel> get_ministerdata(@Query(value = "minister_id") String min_id);

    @GET("api/embassies/single")
    Call<EmacydetaildataModel> get_embassiesdata(@Query(value = "embassy_id") String emabsey_id);

    @GET("api/businesses/single")
    Call<BussinessdetailModel> get_bussiness_single(@Query(value = "business_id") String bussiness_id);

    @GET("api/persons/single")
    Call<PersondetailModel> get_persondata(@Query(value = "person_id") String person_id);

    @GET("api/sub_category/get_all")
    Call<SubCatModel> get_subcat(@Query(value = "category_id") String cat_id);

    @GET("api/search")
    Call<SearchModel> get_searchitem();

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to any path in the base URL.
     */
    @GET("/api/members")
    Call<Assemblemembers> get_members();

    @GET("api/governors")
    Call<governersModel> get_governers();

    @GET("api/mairies")
    Call<mairiesModel> get_mairies();

    /**
     * All eleven form fields are sent as query parameters of one GET request, and a null argument
     * drops that parameter from the URL.
     */
    @GET("api/emails/send_help_email")
    Call<HelpemailModel> subscribe(@Query(value = "to_email") String to_email,
                                   @Query(value = "from_email") String from_email,
                                   @Query(value = "subject") String subject,
                                   @Query(value = "society") String society,
                                   @Query(value = "activity") String activity,
                                   @Query(value = "address") String address,
                                   @Query(value = "telephone") String telephone,
                                   @Query(value = "contact") String contact,
                                   @Query(value = "monsieur") String monsieur,
                                   @Query(value = "message") String message,
                                   @Query(value = "fonction") String fonction);

    /**
     * Returns the same HelpemailModel response type as subscribe, with only five query parameters.
     */
    @GET("api/emails/send_business_email")
    Call<HelpemailModel> bussines_email(@Query(value = "to_email") String to_email,
                                        @Query(value = "from_email") String from_email,
                                        @Query(value = "name") String name,
                                        @Query(value = "subject") String subject,
                                        @Query(value = "message") String message);

    @GET("api/governors/single")
    Call<governerdetailModel> get_governerdata(@Query(value = "governor_id") String gov_id);


    @GET("api/flash_info")
    Call<FlashinfoModel> get_flashinfo();

    /**
     * activity_name is the only filter sent with this request.
     */
    @GET("api/ads")
    Call<AddsModel> get_adds(@Query(value = "activity_name") String activity_name);

}
