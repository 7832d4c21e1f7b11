/*
 * Fetches /reactlikeads.json through Retrofit and blocks the calling thread until the response
 * parses into a NewModel.
 */
package waveinfo.likes;

import retrofit.http.GET;

interface APICALLS {

	@GET("/reactlikeads.json")
	NewModel getMainSplashData();

}
