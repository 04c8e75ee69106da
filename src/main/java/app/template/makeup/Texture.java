/*
 * A Gson model whose fillTemplate turns the parsed guid and thumbnail name into a texture record
 * on a template being built. The thumbnail name is looked up among the task's downloaded
 * components, and the match is resolved to a file under the texture's guid.
 */
package app.template.makeup;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.ThumbnailRecord;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig;

import java.util.Collections;

/**
 * Gson model of a texture entry in a template payload: its guid and thumbnail file.
 * {@link #instance} is the shared default that marks an absent texture.
 */
@Gsonlizable
public final class Texture {
    public static final Texture instance = new Texture();

    public final String attr_guid;
    public final String attr_thumbnail;

    private Texture() {
        attr_guid = "";
        attr_thumbnail = "";
    }

    /**
     * Adds this texture (a TextureInfo row) with its downloaded thumbnail, as the template parser
     * adds a bundled texture.
     */
    public final void fillTemplate(TemplateFactory.TemplateData data, TaskConfig taskConfig) {
        // A thumbnail name missing from componentsByName passes null on to resolveFile.
        data.textures.add(new ThumbnailRecord(attr_guid, Collections.singletonList(
                ResourceDownloadTask.resolveFile(attr_guid, taskConfig.componentsByName.get(attr_thumbnail))), ""));
    }
}
