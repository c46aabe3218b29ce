/*
 * Client screen for the gun crafting station. It lists craftable guns, magazines and ammunition in
 * a scrolling list, shows the picked recipe's ingredients and result in view-only slots, and asks
 * the server to craft. init builds every widget and the recipe suppliers. The four tab slots each
 * refill the list from one supplier list, and clicking a list entry fills the preview slots
 * through setupForRecipe and sets currentRecipe. The craft button reads currentRecipe in
 * tryToCraft, which only checks the player's inventory and sends a CraftItemMessage. Recipes are
 * kept as suppliers, so each list fill builds fresh BasicRecipe objects from the config values
 * current at that moment.
 */
package com.pritedex.oldguns.client.gui;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.animation.gui.widget.ItemSlotWidget;
import com.pritedex.oldguns.client.animation.gui.widget.JgListWidget;
import com.pritedex.oldguns.client.animation.gui.widget.OnlyViewWidget;
import com.pritedex.oldguns.client.animation.gui.widget.SpecialButton;
import com.pritedex.oldguns.common.container.GunCraftingStationContainer;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.common.network.CraftItemMessage;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.config.GunProperties;
import com.pritedex.oldguns.config.MagProperties;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.InventoryUtils;
import com.pritedex.oldguns.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The preview widgets and the per-tab supplier lists are instance fields, so the nested list rows
 * and tabs can reach them through GunCraftingStationGui.this.
 */
public class GunCraftingStationGui extends AbstractContainerScreen<GunCraftingStationContainer> {
    public static final ResourceLocation GUI_RES = OldGuns.prefix("textures/gui/container/gun_crafting_station_gui.png");
    OnlyViewWidget<ItemStack> ing1;
    OnlyViewWidget<ItemStack> ing2;
    OnlyViewWidget<ItemStack> res;
    JgListWidget<JgListItem> items;
    List<Supplier<BasicRecipe>> recipes = new ArrayList<>();
    List<Supplier<BasicRecipe>> gunRecipes = new ArrayList<>();
    List<Supplier<BasicRecipe>> magRecipes = new ArrayList<>();
    List<Supplier<BasicRecipe>> meleeRecipes = new ArrayList<>();
    List<Supplier<BasicRecipe>> ammoRecipes = new ArrayList<>();
    /**
     * The recipe last clicked in the list, or null when none is picked; tryToCraft does nothing
     * while it is null.
     */
    BasicRecipe currentRecipe;
    List<JgListItem> guns = new ArrayList<>();
    List<JgListItem> mags = new ArrayList<>();
    List<JgListItem> melee = new ArrayList<>();
    List<JgListItem> ammo = new ArrayList<>();

    public GunCraftingStationGui(GunCraftingStationContainer container, Inventory inv, Component comp) {
        super(container, inv, comp);
    }

    @Override
    protected void init() {
        super.init();
        int left = leftPos;
        int top = topPos;
        items = new JgListWidget<>(left + 8, top + 16, 96, 48, 16, GUI_RES);
        items.getSideBar().setXOffset(6);
        // init runs again on a resize: the recipe lists are filled anew, not appended to, and
        // no recipe stays picked.
        currentRecipe = null;
        gunRecipes.clear();
        magRecipes.clear();
        ammoRecipes.clear();
        // setupRecipes fills the gun and magazine suppliers from the item registry; the four ammo
        // suppliers below are added by hand.
        setupRecipes();
        // Each ammo recipe yields the configured stack count per craft and passes its gunpowder
        // setting in the wood position, which tryToCraft looks up as gunpowder for AMMO.
        ammoRecipes.add(() -> new BasicRecipe(
                new ItemStack(ItemRegistries.SmallBullet.get(), Config.SERVER.smallBulletCraftingResult.get()),
                Config.SERVER.smallBulletGunpowder.get(),
                Config.SERVER.smallBulletMetal.get(),
                Config.SERVER.smallBulletUsesIron.get(),
                RecipeType.AMMO
        ));
        ammoRecipes.add(() -> new BasicRecipe(
                new ItemStack(ItemRegistries.MediumBullet.get(), Config.SERVER.mediumBulletCraftingResult.get()),
                Config.SERVER.mediumBulletGunpowder.get(),
                Config.SERVER.mediumBulletMetal.get(),
                Config.SERVER.mediumBulletUsesIron.get(),
                RecipeType.AMMO
        ));
        ammoRecipes.add(() -> new BasicRecipe(
                new ItemStack(ItemRegistries.BigBullet.get(), Config.SERVER.bigBulletCraftingResult.get()),
                Config.SERVER.bigBulletGunpowder.get(),
                Config.SERVER.bigBulletMetal.get(),
                Config.SERVER.bigBulletUsesIron.get(),
                RecipeType.AMMO
        ));
        ammoRecipes.add(() -> new BasicRecipe(
                new ItemStack(ItemRegistries.ShotgunBullet.get(), Config.SERVER.shotgunBulletCraftingResult.get()),
                Config.SERVER.shotgunBulletGunpowder.get(),
                Config.SERVER.shotgunBulletMetal.get(),
                Config.SERVER.shotgunBulletUsesIron.get(),
                RecipeType.AMMO
        ));
        // The list opens on the gun tab, so only gun recipes are added here; the other tabs fill
        // it when pressed.
        for (Supplier<BasicRecipe> br : gunRecipes) {
            items.addItem(new JgListItem(br.get()));
        }
        // The two ingredient slots and the result slot are display-only and draw nothing while
        // their item is null, as after onUnselect.
        ing1 = new OnlyViewWidget<>(this, left + 126, top + 30, 16, 16) {
            @Override
            public void renderSlot(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    gg.renderItem(item, getX(), getY());
                    gg.renderItemDecorations(GunCraftingStationGui.this.font, item, getX(), getY());
                }
            }

            @Override
            public void renderHovered(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    highlight(gg, getX(), getY());
                    // Tooltip lines are built with an empty context, no player and the normal
                    // tooltip flag.
                    gg.renderComponentTooltip(GunCraftingStationGui.this.font, item.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.Default.NORMAL), x, y);
                }
            }
        };
        ing2 = new OnlyViewWidget<>(this, left + 154, top + 30, 16, 16) {
            @Override
            public void renderSlot(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    gg.renderItem(item, getX(), getY());
                    gg.renderItemDecorations(GunCraftingStationGui.this.font, item, getX(), getY());
                }
            }

            @Override
            public void renderHovered(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    highlight(gg, getX(), getY());
                    gg.renderComponentTooltip(GunCraftingStationGui.this.font, item.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.Default.NORMAL), x, y);
                }
            }
        };
        res = new OnlyViewWidget<>(this, left + 140, top + 59, 16, 16) {
            @Override
            public void renderSlot(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    gg.renderItem(item, getX(), getY());
                    gg.renderItemDecorations(GunCraftingStationGui.this.font, item, getX(), getY());
                }
            }

            @Override
            public void renderHovered(GuiGraphics gg, int x, int y) {
                if (item != null) {
                    highlight(gg, getX(), getY());
                    gg.renderComponentTooltip(GunCraftingStationGui.this.font, item.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.Default.NORMAL), x, y);
                }
            }
        };
        // Tabs sit in a column just left of the panel, 18 pixels apart, each with a fixed icon
        // item and the RecipeType that picks which supplier list it loads.
        JgItemSlot gunTab = new JgItemSlot(this, ItemRegistries.MAUSERC96.get(), left - 18, top + 16, 16, 16, Component.translatable("crafting_station.com.oldguns.gun_tab"), RecipeType.GUN);
        JgItemSlot magTab = new JgItemSlot(this, ItemRegistries.AKMMAG.get(), left - 18, top + 34, 16, 16, Component.translatable("crafting_station.com.oldguns.mag_tab"), RecipeType.MAG);
        JgItemSlot ammoTab = new JgItemSlot(this, ItemRegistries.SmallBullet.get(), left - 18, top + 52, 16, 16, Component.translatable("crafting_station.com.oldguns.ammo_tab"), RecipeType.AMMO);
        JgItemSlot meleeTab = new JgItemSlot(this, Items.DIAMOND_AXE, left - 18, top + 70, 16, 16, Component.translatable("crafting_station.com.oldguns.melee_tab"), RecipeType.MELEE);
        addRenderableWidget(gunTab);
        addRenderableWidget(magTab);
        addRenderableWidget(ammoTab);
        addRenderableWidget(meleeTab);
        // Pressing the craft button only runs tryToCraft, which checks the inventory on the client
        // before anything is sent.
        SpecialButton button = new SpecialButton(left + 135, top + 11, 26, 18, b -> {
            tryToCraft();
        }) {
            @Override
            public void renderButton(GuiGraphics gg, int mx, int my, float partialTicks) {
                // The button face comes from the texture at 176,20 at the button's own size; a
                // pressed button is shaded, otherwise a hovered one is highlighted.
                gg.blit(GunCraftingStationGui.GUI_RES, getX(), getY(), 176, 20, width, height);
                if (isPressed) {
                    shadow(gg, getX(), getY(), width, height);
                } else if (isHovered) {
                    highlight(gg, getX(), getY(), width, height);
                }
            }
        };
        // Widgets are drawn in the order they are added, so the list, preview slots and button
        // come after the tabs.
        addRenderableWidget(items);
        addRenderableWidget(ing1);
        addRenderableWidget(ing2);
        addRenderableWidget(res);
        addRenderableWidget(button);
    }

    /**
     * Walks every entry of the mod's item registry and keeps gun items whose properties exist and
     * are not marked cancelCraft. Each kept gun gets a gun recipe and, if it has magazine
     * properties, one magazine recipe for the first MagItem in its ammo data; the break stops at
     * that first match. A magazine shared by two guns is added once per gun. Gun properties are
     * fetched with an empty stack.
     */
    private void setupRecipes() {
        for (DeferredHolder<Item, ? extends Item> entry : ItemRegistries.ITEMS.getEntries()) {
            Item item = entry.get().asItem();
            if (item instanceof JgGunItem gunItem) {
                GunProperties gunProperties = gunItem.getGunProperties(ItemStack.EMPTY);
                if (gunProperties != null && !gunProperties.cancelCraft.get()) {
                    gunRecipes.add(() -> new BasicRecipe(new ItemStack(gunItem), gunProperties));
                    MagProperties magProperties = gunItem.getMagProperties();
                    if (magProperties != null) {
                        for (ItemStack stack : gunItem.getAmmo().getData()) {
                            if (stack.getItem() instanceof MagItem magItem) {
                                // Magazine recipes need no wood and take metal and usesIron from
                                // the gun's magazine properties, read each time the supplier runs.
                                magRecipes.add(() -> new BasicRecipe(new ItemStack(magItem), 0,
                                        magProperties.metal.get(),
                                        magProperties.usesIron.get(),
                                        RecipeType.MAG));
                                break;
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTicks) {
        super.render(gg, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void renderBg(GuiGraphics gg, float partialTicks, int mouseX, int mouseY) {
        // Draws the main panel from the texture's top-left at the screen's image size, then the 22
        // by 76 strip behind the tab column, taken from 186,44 and placed 22 pixels left of the
        // panel.
        int left = leftPos;
        int top = topPos;
        gg.blit(GUI_RES, left, top, 0, 0, imageWidth, imageHeight);
        gg.blit(GUI_RES, left - 22, top + 12, 186, 44, 22, 76);
    }

    /**
     * Checks the local player's inventory for the selected recipe and, if it holds enough, sends
     * the craft request with the result item, the slot data of the matching stacks and how the
     * result count is split into stacks. Example: an ammo recipe with gunpowder 2 and metal 1
     * looks up 2 gunpowder and 1 iron ingot; totals of 3 gunpowder and 1 ingot pass, and both sets
     * of slot data are merged into one array. If the metal lookup returns null nothing is sent.
     */
    private void tryToCraft() {
        if (currentRecipe != null) {
            // wood stays null when the recipe needs no wood, which leads to the metal-only branch
            // below.
            InventoryUtils.InvData wood = null;
            if (currentRecipe.wood != 0) {
                // Ammo's wood holds its gunpowder setting; otherwise any item in the planks tag counts.
                wood = currentRecipe.getRecipeType() == RecipeType.AMMO
                        ? InventoryUtils.getTotalCountAndIndexForItem(Minecraft.getInstance().player, Items.GUNPOWDER, currentRecipe.wood)
                        : InventoryUtils.getTotalCountAndIndexForItem(Minecraft.getInstance().player, ItemTags.PLANKS, currentRecipe.wood);
            }
            // Metal is looked up as iron ingots for every recipe type.
            InventoryUtils.InvData metal = InventoryUtils.getTotalCountAndIndexForItem(Minecraft.getInstance().player, Items.IRON_INGOT, currentRecipe.metal);
            if (metal != null) {
                if (wood != null) {
                    // Both totals must reach the recipe's counts; the metal and wood slot data
                    // then go to the server as one merged array.
                    if (metal.getTotal() >= currentRecipe.metal && wood.getTotal() >= currentRecipe.wood) {
                        Networking.sendToServer(new CraftItemMessage(Utils.item(currentRecipe.res.getItem()), Utils.mixIntArrays(metal.getData(), wood.getData()), InventoryUtils.distributeItem(currentRecipe.res.getItem(), currentRecipe.res.getCount())));
                    }
                } else {
                    // Without wood data only the metal count is checked and only the metal slot
                    // data is sent.
                    if (metal.getTotal() >= currentRecipe.metal) {
                        Networking.sendToServer(new CraftItemMessage(Utils.item(currentRecipe.res.getItem()), metal.getData(), InventoryUtils.distributeItem(currentRecipe.res.getItem(), currentRecipe.res.getCount())));
                    }
                }
            }
        }
    }

    /**
     * Shows the clicked recipe in the preview slots and makes it the one the craft button uses.
     * The first slot shows oak planks with the wood count, even though any planks count when
     * crafting; the second shows iron ingots with the metal count. A zero wood count sets an AIR
     * stack, which keeps the slot non-null.
     */
    private void setupForRecipe(BasicRecipe recipe) {
        res.setItem(recipe.getRes());
        currentRecipe = recipe;
        if (currentRecipe.getRecipeType() == RecipeType.GUN) {
            if (currentRecipe.wood != 0) {
                ing1.setItem(new ItemStack(Items.OAK_PLANKS, currentRecipe.wood));
            } else {
                ing1.setItem(new ItemStack(Items.AIR));
            }
            ing2.setItem(new ItemStack(Items.IRON_INGOT, currentRecipe.metal));
        } else if (currentRecipe.getRecipeType() == RecipeType.MAG) {
            if (currentRecipe.wood != 0) {
                ing1.setItem(new ItemStack(Items.OAK_PLANKS, currentRecipe.wood));
            } else {
                ing1.setItem(new ItemStack(Items.AIR));
            }
            ing2.setItem(new ItemStack(Items.IRON_INGOT, currentRecipe.metal));
        } else if (currentRecipe.getRecipeType() == RecipeType.AMMO) {
            // Ammo always shows AIR in the first slot, so its gunpowder count is not displayed
            // here.
            ing1.setItem(new ItemStack(Items.AIR));
            ing2.setItem(new ItemStack(Items.IRON_INGOT, currentRecipe.metal));
        } else if (currentRecipe.getRecipeType() == RecipeType.MELEE) {
            if (currentRecipe.wood != 0) {
                ing1.setItem(new ItemStack(Items.OAK_PLANKS, currentRecipe.wood));
            } else {
                ing1.setItem(new ItemStack(Items.AIR));
            }
            ing2.setItem(new ItemStack(Items.IRON_INGOT, currentRecipe.metal));
        }
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags go to the list first, whatever it returns, then to the screen's normal handling,
        // whose result is returned.
        items.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        super.mouseMoved(mouseX, mouseY);
    }

    /**
     * Plain holder for one recipe: result stack, wood count, metal count, usesIron and the tab
     * type. For AMMO the wood field carries the gunpowder count. The shorter constructors default
     * the type to GUN, and the three-count one also sets usesIron to true.
     */
    public static class BasicRecipe {
        ItemStack res;
        int wood;
        int metal;
        boolean usesIron;
        RecipeType recipeType;

        /**
         * Reads wood, metal and usesIron from the gun's config values at construction, so a later
         * config change needs a new instance to show.
         */
        public BasicRecipe(ItemStack res, GunProperties properties) {
            this(res, properties.wood.get(), properties.metal.get(), properties.usesIron.get(), RecipeType.GUN);
        }

        public BasicRecipe(ItemStack res, int wood, int metal) {
            this(res, wood, metal, true, RecipeType.GUN);
        }

        public BasicRecipe(ItemStack res, int wood, int metal, boolean usesIron) {
            this(res, wood, metal, usesIron, RecipeType.GUN);
        }

        public BasicRecipe(ItemStack res, int wood, int metal, boolean usesIron, RecipeType recipeType) {
            this.res = res;
            this.wood = wood;
            this.metal = metal;
            this.usesIron = usesIron;
            this.recipeType = recipeType;
        }

        public ItemStack getRes() {
            return res;
        }

        public int getWood() {
            return wood;
        }

        public int getMetal() {
            return metal;
        }

        public RecipeType getRecipeType() {
            return recipeType;
        }
    }

    public enum RecipeType {
        GUN, MAG, MELEE, AMMO
    }

    /**
     * One list row wrapping a built recipe; it is an inner class so it can change the screen's
     * preview slots and currentRecipe.
     */
    public class JgListItem extends JgListWidget.JgListKey {
        BasicRecipe recipe;

        public JgListItem(BasicRecipe recipe) {
            super();
            this.recipe = recipe;
        }

        @Override
        public void onClick(double mx, double my, int index) {
            GunCraftingStationGui.this.setupForRecipe(this.recipe);
        }

        @Override
        public void onUnselect(double mx, double my, int index) {
            // Clearing to null, not AIR, makes the slot widgets skip rendering entirely; with no
            // recipe the craft button sends nothing.
            GunCraftingStationGui.this.currentRecipe = null;
            GunCraftingStationGui.this.res.setItem(null);
            GunCraftingStationGui.this.ing1.setItem(null);
            GunCraftingStationGui.this.ing2.setItem(null);
        }

        @Override
        public void render(GuiGraphics gg, int x, int y, int mouseX, int mouseY, int index, boolean selected) {
            // Row background comes from the texture at 203,0, the same 16 by 16 square the tabs
            // use, with the result icon on top; a selected row is shaded.
            gg.blit(GunCraftingStationGui.GUI_RES, x, y, 203, 0, 16, 16);
            gg.renderItem(recipe.getRes(), x, y);
            if (selected) shadow(gg, x, y);
        }

        @Override
        public void renderHovered(GuiGraphics gg, int x, int y, int mouseX, int mouseY, int index, boolean selected) {
            // The tooltip shows only while the mouse is over this row; selected rows keep their
            // shade instead of getting a hover highlight.
            if (isHovered(x, y, mouseX, mouseY)) {
                gg.renderComponentTooltip(GunCraftingStationGui.this.font, recipe.getRes().getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.Default.NORMAL), mouseX, mouseY);
                if (!selected) {
                    highlight(gg, x, y);
                }
            }
        }
    }

    /**
     * Tab button that swaps the list's contents to the recipes of its RecipeType.
     */
    public class JgItemSlot extends ItemSlotWidget {
        RecipeType type;

        public JgItemSlot(Screen screen, Item item, int x, int y, int w, int h, Component hoverText, RecipeType type) {
            super(screen, item, x, y, w, h, hoverText);
            this.type = type;
        }

        @Override
        public void renderSlot(GuiGraphics gg, int x, int y) {
            gg.blit(GunCraftingStationGui.GUI_RES, getX(), getY(), 203, 0, 16, 16);
            gg.renderItem(getItemStack(), getX(), getY());
            if (pressed) {
                shadow(gg, getX(), getY());
            } else if (isHovered) {
                highlight(gg, getX(), getY());
            }
        }

        @Override
        public void renderHovered(GuiGraphics gg, int mouseX, int mouseY) {
            // The tooltip is the fixed hover text given at construction, shown only while the
            // mouse is within the tab's bounds.
            if (Utils.collides(getX(), getY(), getWidth(), getHeight(), mouseX, mouseY)) {
                gg.renderComponentTooltip(GunCraftingStationGui.this.font, List.of(hoverText), mouseX, mouseY);
            }
        }

        @Override
        public void onPressItemSlot(double x, double y) {
            // Each press clears the list and builds new BasicRecipe objects from the matching
            // supplier list, so config values are reread; currentRecipe and the preview slots are
            // not changed here.
            if (type == RecipeType.GUN) {
                GunCraftingStationGui.this.items.clearItems();
                for (Supplier<BasicRecipe> br : GunCraftingStationGui.this.gunRecipes) {
                    GunCraftingStationGui.this.items.addItem(new JgListItem(br.get()));
                }
            } else if (type == RecipeType.MAG) {
                GunCraftingStationGui.this.items.clearItems();
                for (Supplier<BasicRecipe> br : GunCraftingStationGui.this.magRecipes) {
                    GunCraftingStationGui.this.items.addItem(new JgListItem(br.get()));
                }
            } else if (type == RecipeType.AMMO) {
                GunCraftingStationGui.this.items.clearItems();
                for (Supplier<BasicRecipe> br : GunCraftingStationGui.this.ammoRecipes) {
                    GunCraftingStationGui.this.items.addItem(new JgListItem(br.get()));
                }
            } else if (type == RecipeType.MELEE) {
                GunCraftingStationGui.this.items.clearItems();
                for (Supplier<BasicRecipe> br : GunCraftingStationGui.this.meleeRecipes) {
                    GunCraftingStationGui.this.items.addItem(new JgListItem(br.get()));
                }
            }
        }
    }
}
