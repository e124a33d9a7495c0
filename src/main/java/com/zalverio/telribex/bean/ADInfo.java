/*
 * Holds an advert's id, title, description, image address and target address as public fields,
 * read through getters only.
 */
package com.zalverio.telribex.bean;

public class ADInfo extends BaseBean {

    public String description;

    public String id;

    public String imageUrl;

    public String title;

    public String directedUrl;

    public String getDescription() {
        return description;
    }

    public String getDirectedUrl() {
        return directedUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints only the description and image address, so id, title and directedUrl never appear
        // in log output.
        return "ADInfo{" +
                "description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
