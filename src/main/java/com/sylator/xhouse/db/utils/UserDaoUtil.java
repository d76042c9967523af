package com.sylator.xhouse.db.utils;

import com.sylator.xhouse.db.UserDao;
import com.sylator.xhouse.entity.User;

import java.util.List;

/**
 * The accounts remembered on this phone, read and written through greenDAO.
 */
public class UserDaoUtil {

    private final UserDao userDao;

    public UserDaoUtil(UserDao userDao) {
        this.userDao = userDao;
    }

    /**
     * The accounts that did not come from a third-party login, the most recently used first.
     */
    public List<User> loadAllNotOther() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.Isthird.eq(0))
                .orderDesc(UserDao.Properties.LastUpTime)
                .list();
    }

    /**
     * The stored account of this server user id, or null when there is none.
     */
    public User queryUserByUserId(Long userId) {
        if (userId == null) {
            return null;
        }
        List<User> users = userDao.queryBuilder()
                .where(UserDao.Properties.UserId.eq(userId))
                .limit(1)
                .list();
        return users.isEmpty() ? null : users.get(0);
    }

    public void addUser(User user) {
        userDao.insert(user);
    }

    public void updateDate(User user) {
        userDao.update(user);
    }

    /**
     * Forgets a remembered account (the account drop-down of the login screen).
     */
    public void deleteUser(User user) {
        userDao.delete(user);
    }
}
