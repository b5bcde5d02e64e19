/*
 * Fetches the live room list with one parameterless suspend GET, wrapped in Entity.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Room;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface RoomApi {
    @GET("live/room/get_list")
    Object getRoomList(Continuation<? super Entity<? extends List<Room>>> continuation);
}
