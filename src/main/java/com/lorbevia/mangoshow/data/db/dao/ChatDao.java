/*
 * Declares read-only Room queries over chat_user joined to chat_msg on user id. Every query is
 * limited to one owner_uid, and three of them also leave out excludeUid. Unread counts use
 * sum(read=0), which adds 1 for each message whose read column is 0. The list queries sort
 * messages by time inside a subquery, then group by uid to give one row per uid, newest time
 * first.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatListInfo;

import java.util.List;

@Dao
public interface ChatDao {

  /**
   * Counts messages with read = 0 among those owned by ownerUid whose uid is not excludeUid.
   */
  @Query("select sum(read=0) from chat_msg m where m.uid != :excludeUid and m.owner_uid = :ownerUid")
  int countUnread(long excludeUid, long ownerUid);

  @Query("select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :excludeUid and m.owner_uid = :ownerUid order by time desc) group by uid order by time desc")
  List<ChatListInfo> getChatList(long excludeUid, long ownerUid);

  /**
   * Same as getChatList, but without anchor_name and paged. In SQLite, "limit a, b" skips a rows
   * and returns up to b, so offset 20 with limit 10 yields the 21st to 30th rows.
   */
  @Query("select uid, name, avatar, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :excludeUid and m.owner_uid = :ownerUid order by time desc) group by uid order by time desc limit :offset, :limit")
  List<ChatListInfo> getChatListPage(long excludeUid, long ownerUid, int offset, int limit);

  /**
   * Returns one message row per result for a single uid, newest first. Paging uses the same "limit
   * offset, count" form.
   */
  @Query("select * from chat_user u, chat_msg m where u.id = m.uid and m.owner_uid = :ownerUid and m.uid = :uid order by m.time desc limit :offset, :limit")
  List<ChatInfo> getChatMessages(long ownerUid, long uid, int offset, int limit);
}
