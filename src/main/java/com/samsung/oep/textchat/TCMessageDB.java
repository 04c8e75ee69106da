/*
 * Keeps the ordered list of chat messages and reports each change through java.util.Observable.
 * Each list-changing method updates the list first and then sends one TCPayload holding a single
 * TCPayloadItem with a position, sometimes a length, and an int notify code, so observers read the
 * list after the change. Messages can be found by index, by mSentAt, or as the first message with
 * a given type. Some methods change nothing and only send a code for display actions.
 */
package com.samsung.oep.textchat;

import com.samsung.oep.rest.textchat.server.model.TextchatMessage;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCMessageDB extends Observable
{
    /**
     * A CopyOnWriteArrayList, so observers can iterate over it while another thread writes. Each
     * write copies the backing array.
     */
    private List<TextchatMessage> mMessages;

    public TCMessageDB()
    {
        if (TCMessageDB.this.mMessages == null)
        {
            TCMessageDB.this.mMessages = new CopyOnWriteArrayList();
        }
    }

    private void notifyObservers(int notifyType)
    {
        // The position sent is the last index, so observers receive getSize() - 1; an empty list
        // gives -1.
        TCPayload.TCPayloadItem item = new TCPayload.TCPayloadItem(getSize() - 1, notifyType);
        TCPayload tcPayload = new TCPayload();
        tcPayload.mItems.add(item);
        TCMessageDB.this.setChanged();
        TCMessageDB.this.notifyObservers(tcPayload);
    }

    private void notifyObserversAt(int notifyType, int position)
    {
        TCPayload.TCPayloadItem item = new TCPayload.TCPayloadItem(position, notifyType);
        TCPayload tcPayload = new TCPayload();
        tcPayload.mItems.add(item);
        TCMessageDB.this.setChanged();
        TCMessageDB.this.notifyObservers(tcPayload);
    }

    private void notifyObserversWithRange(int notifyType, int position, int length)
    {
        TCPayload.TCPayloadItem item = new TCPayload.TCPayloadItem(position, length, notifyType);
        TCPayload tcPayload = new TCPayload();
        tcPayload.mItems.add(item);
        TCMessageDB.this.setChanged();
        TCMessageDB.this.notifyObservers(tcPayload);
    }

    public void addAll(final List<TextchatMessage> messages)
    {
        TCMessageDB.this.mMessages.addAll(messages);
        // The reported position is the last index after adding, not the start of the new block:
        // adding 3 messages to a list of 2 sends position 4 with code 11.
        notifyObservers(11);
    }

    /**
     * A position of -1 appends, and the reported position is the first inserted one.
     */
    public void addListAt(int position, final List<TextchatMessage> messages)
    {
        if (position == -1)
        {
            // The size is read before adding, so appending 3 messages to a list of 5 reports
            // position 5 and length 3.
            position = getSize();
            TCMessageDB.this.mMessages.addAll(messages);
        }
        else
        {
            // Any position other than -1 must be between 0 and the size, or addAll throws.
            TCMessageDB.this.mMessages.addAll(position, messages);
        }
        notifyObserversWithRange(4, position, messages.size());
    }

    public void addMessage(TextchatMessage item)
    {
        TCMessageDB.this.mMessages.add(item);
        // After the add, getSize() - 1 is the new message's index, so that is the position
        // observers receive.
        notifyObservers(1);
    }

    public void addMessageAt(int position, TextchatMessage item)
    {
        // A position of -1 is ignored and sends nothing. Any other position must be between 0 and
        // the size, or add throws.
        if (position != -1)
        {
            TCMessageDB.this.mMessages.add(position, item);
        }
        else
        {
            return;
        }
        notifyObserversWithRange(4, position, 1);
    }

    public void cleanUp()
    {
        // Observers get the code 12 notice, with position -1 because the list is already empty,
        // and are then removed. Later changes reach no one until observers register again.
        TCMessageDB.this.mMessages.clear();
        notifyObservers(12);
        TCMessageDB.this.deleteObservers();
    }

    public void clear()
    {
        if (TCMessageDB.this.mMessages != null)
        {
            TCMessageDB.this.mMessages.clear();
            notifyObservers(12);
        }
    }

    public TextchatMessage getItem(int position)
    {
        TextchatMessage data = null;
        // A position out of range returns null instead of throwing.
        if (position >= 0 && getSize() > position)
        {
            data = TCMessageDB.this.mMessages.get(position);
        }
        return data;
    }

    public TextchatMessage getItem(long sentAt)
    {
        // Uses the same first-match search on mSentAt as getItemPosition, so it returns null when
        // no message has that send time.
        int pos = getItemPosition(sentAt);
        if (pos != -1)
        {
            return TCMessageDB.this.mMessages.get(pos);
        }
        return null;
    }

    /**
     * A linear search that returns the first match or -1.
     */
    public int getItemPosition(long sentAt)
    {
        int position = -1;
        for (int index = 0; index < getSize(); index++)
        {
            TextchatMessage item = TCMessageDB.this.mMessages.get(index);
            if (item.mSentAt == sentAt)
            {
                position = index;
                break;
            }
        }
        return position;
    }

    public int getItemPositionByType(int dataType)
    {
        int position = -1;
        for (int index = 0; index < getSize(); index++)
        {
            TextchatMessage d = TCMessageDB.this.mMessages.get(index);
            if (d.getMessageType() == dataType)
            {
                position = index;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the stored list itself, and changes made through it send no notifications.
     */
    public List<TextchatMessage> getItems()
    {
        return TCMessageDB.this.mMessages;
    }

    /**
     * Returns the first message of the given type, or null when there is none.
     */
    public TextchatMessage getMessage(int dataType)
    {
        TextchatMessage data = null;
        if (TCMessageDB.this.mMessages != null && !TCMessageDB.this.mMessages.isEmpty())
        {
            for (TextchatMessage d : TCMessageDB.this.mMessages)
            {
                if (d.getMessageType() == dataType)
                {
                    data = d;
                    break;
                }
            }
        }
        return data;
    }

    public int getSize()
    {
        return TCMessageDB.this.mMessages.size();
    }

    public void hideOptions()
    {
        notifyObservers(6);
    }

    public void removeMessage(int type)
    {
        // Only the first message of that type is removed, and its index is sent with code 3.
        int pos = getItemPositionByType(type);
        if (pos != -1 && TCMessageDB.this.mMessages != null && pos < TCMessageDB.this.mMessages.size())
        {
            TCMessageDB.this.mMessages.remove(pos);
            notifyObserversAt(3, pos);
        }
    }

    public void removeMessageAt(int pos)
    {
        // A position at or past the size is ignored and sends nothing.
        if (TCMessageDB.this.mMessages != null && pos < TCMessageDB.this.mMessages.size())
        {
            TCMessageDB.this.mMessages.remove(pos);
            notifyObserversAt(3, pos);
        }
    }

    public void removeOptions()
    {
        // Only the last message is checked. If the list is empty, index -1 is read and the call
        // throws.
        TextchatMessage m = TCMessageDB.this.mMessages.get(TCMessageDB.this.mMessages.size() - 1);
        if (m.getMessageType() == 8
                || m.getMessageType() == 10)
        {
            TCMessageDB.this.removeMessageAt(TCMessageDB.this.mMessages.size() - 1);
        }
    }

    public void scrollToTop()
    {
        notifyObservers(9);
    }

    public void showCards()
    {
        notifyObservers(7);
    }

    public void showOptions()
    {
        notifyObservers(5);
    }

    public void showStep()
    {
        notifyObservers(8);
    }

    public void updateMessage(TextchatMessage message)
    {
        // The stored message with the same send time is replaced.
        updateMessage(getItemPosition(message.mSentAt), message);
    }

    public void updateMessage(int position, TextchatMessage message)
    {
        // A position of -1 is ignored. The message is replaced in place and its index is sent with
        // code 2.
        if (position != -1)
        {
            TCMessageDB.this.mMessages.set(position, message);
            notifyObserversAt(2, position);
        }
    }

    public void hideOptions(int position)
    {
        // Builds the same payload that notifyObserversAt(10, position) would and leaves the list
        // unchanged.
        TCPayload.TCPayloadItem item = new TCPayload.TCPayloadItem(position, 10);
        TCPayload tcPayload = new TCPayload();
        tcPayload.mItems.add(item);
        TCMessageDB.this.setChanged();
        TCMessageDB.this.notifyObservers(tcPayload);
    }
}
