/*
 * Writes one nail template into a SQLite database as a Runnable. It deletes the item rows stored
 * under the template's guid through TemplateDao, then inserts each given item. Last, it inserts
 * one TemplateSegment row through ItemDao.insert; that segment is built from the save info, the
 * template's guid and name, and the item count.
 */
package com.renvivel.perfectlib.persistence.template;

import android.database.sqlite.SQLiteDatabase;

import app.template.BeautyConfig;
import database.TemplateDao;
import json.GsonSerializer;
import app.template.makeup.PaletteData;
import storage.ItemDao;
import app.template.Item;
import app.template.LocalizedString;
import app.template.NailStyle;

import java.util.Collection;
import java.util.Collections;

public final class SaveTemplateTask implements Runnable {

    public SQLiteDatabase database;
    public NailStyle template;
    public Collection<Item> items;
    public NailStyle.NailEffectParams saveInfo;

    public SaveTemplateTask(SQLiteDatabase database, NailStyle template, Collection<Item> items, NailStyle.NailEffectParams saveInfo) {
        this.database = database;
        this.template = template;
        this.items = items;
        this.saveInfo = saveInfo;
    }

    @Override
    public void run() {
        // delete items first.
        TemplateDao.deleteItems(database, template.getGuid());
        // Inserting only after the delete makes a repeat save replace the template's items instead
        // of adding to them; the segment built next receives items.size() as its count argument.
        for (final Item item : items) {
            TemplateDao.insertItem(database, item);
        }

        // insert template at last
        final TemplateSegment entity = new TemplateSegment(saveInfo.getGuid(),
                template.getGuid(), items.size(),
                new LocalizedString().get().toString(),
                "", BeautyConfig.DEFAULT.name(),
                saveInfo.getType(), false,
                "", template.getName(), "", "",
                GsonSerializer.GSON.toJson(new PaletteData.FinishSettings.Builder().build()));

        // run opens no transaction itself, so a caller that needs the delete and every insert to
        // apply together must wrap the call in one.
        ItemDao.insert(database, entity, Collections.emptyList());
    }
}
