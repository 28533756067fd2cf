#!/usr/bin/env python3
"""Writes src/main/resources/ImagePack.bfs: blank, fully transparent PNGs in the
layout unnamed.ImagePack reads (big-endian int count, then count int offsets
relative to the end of that header, then the images; entry i runs from offset i
to offset i+1, so count is the number of images plus one).

Each size is the smallest that holds every frame and region the code draws from
that entry (see README.md). Usage: python3 tools/make-imagepack.py [out]
"""
import os
import struct
import sys
import zlib

# index: (width, height, what the code does with it)
SIZES = {
    0: (6, 10, "emptyImage: side arrow, drawn whole"),
    1: (16, 16, "bannerFrame: not drawn"),
    2: (32, 32, "dialogImage: table background tile"),
    3: (31, 27, "moonImage: button plate, 21x21 icon at +5,+3"),
    4: (16, 16, "waveImage: evening ground tile"),
    5: (16, 16, "bannerImage: Counter layout width"),
    6: (13, 26, "starImage: HealthBar regions 13x13 at y 0 and 13"),
    7: (16, 64, "overlayImage: PopupDialog FrameSprite 16x16, 4 frames"),
    8: (14, 28, "dotPanel: FrameSprite 14x14, frames 0-1"),
    9: (14, 28, "ringPanel: FrameSprite 14x14, frames 0-1"),
    10: (60, 20, "footerImage: PetMenu label plate"),
    11: (19, 38, "smallPanel: FrameSprite 19x19, frames 0-1"),
    12: (36, 48, "crownImage: card face; Cursor draws up to +33,+41"),
    13: (36, 48, "petalImage: card back"),
    14: (33, 120, "topPanel: FrameSprite 33x30, 4 frames"),
    15: (12, 36, "hudImage: LoginScreen checkbox regions 12x12 at y 0/12/24"),
    16: (21, 357, "bottomPanel: FrameSprite 21x21, frames 0-16"),
    17: (8, 12, "backgroundImage: AvatarShopScreen bar end"),
    18: (8, 12, "heartImage: AvatarShopScreen bar end"),
    19: (16, 12, "logoImage: AvatarShopScreen bar tile"),
    20: (16, 12, "sunImage: AvatarShopScreen bar tile"),
    21: (24, 20, "rockImage: GardenScene tile size"),
    22: (24, 20, "gemImage: GardenScene tile"),
    23: (24, 20, "ballImage: GardenScene ground row"),
    24: (24, 20, "flagImage: GardenScene tile"),
    25: (16, 12, "frameImages[0]: PetMenu decoration"),
    26: (16, 12, "frameImages[1]"),
    27: (16, 12, "frameImages[2]"),
    28: (32, 192, "framePanel: FrameSprite 32x32, frames 0-5"),
    29: (16, 16, "not loaded"),
    30: (16, 80, "badgePanel: FrameSprite 16x16, frames 0-4"),
    31: (24, 20, "tableImage: tap target at the top left of GameTableScreen"),
    32: (13, 45, "chipPanel: FrameSprite 13x15, frames 0-2"),
    33: (19, 13, "iconImage: HealthBar region 19x13"),
    34: (7, 28, "stoneImages[0]"),
    35: (7, 28, "stoneImages[1]"),
    36: (7, 28, "stoneImages[2]: Aura and Animation, 7x7 frames 0-3"),
    37: (7, 28, "stoneImages[3]"),
    38: (31, 62, "lockPanel: FrameSprite 31x31, frames 0-1"),
    39: (24, 24, "cornerImages[0]: GardenScene flyer"),
    40: (24, 24, "cornerImages[2]"),
    41: (104, 67, "leafImage: Cursor regions up to x 104, y 67"),
    42: (20, 30, "sidePanel: FrameSprite 20x15, frames 0-1"),
    43: (4, 12, "splashImage (static): Particle3 4x4, frames 0-2"),
    44: (10, 10, "buttonImage: Companion level icon"),
    45: (9, 11, "glowImage: HealthBar region 9x11"),
    46: (150, 60, "boardImage: LoginScreen board"),
    47: (24, 8, "titleImage: Item shadow"),
    48: (100, 64, "seedImage: cardLayouts regions up to x 97, y 60"),
    49: (21, 252, "infoPanel: FrameSprite 21x21, frames 0-11"),
    50: (11, 55, "tabImage: Enemy2 FrameSprite 11x11, frames 0-4"),
    51: (16, 16, "keyImage: not drawn"),
    52: (64, 30, "cloudImage: GardenScene cloud row"),
    53: (16, 16, "cursorImage: message mark"),
    54: (21, 21, "panelImage: Aura icon"),
    55: (8, 48, "coinImage: ChoiceBubble FrameSprite 8x8, frames 0-5"),
    56: (24, 24, "headerImage: PetMenu"),
    57: (17, 51, "midPanel: FrameSprite 17x17, frames 0-2"),
    58: (64, 20, "treeImage: GardenScene ground strip"),
    59: (64, 40, "arrowImage: GardenScene top row (day)"),
    60: (64, 40, "shieldImage: GardenScene top row (evening)"),
    61: (24, 24, "cornerImages[1]"),
    62: (24, 24, "cornerImages[3]"),
    63: (120, 60, "SplashScreen image"),
    64: (7, 14, "tokenPanel: FrameSprite 7x7, frames 0-1"),
    65: (77, 210, "mainPanel: FrameSprite 77x70, frames 0-2"),
    66: (30, 30, "birdImages[0]: trunk piece, TreePickerPanel/InventoryScreen sizes"),
    67: (30, 30, "birdImages[1]"),
    68: (30, 30, "birdImages[3]"),
    69: (30, 30, "birdImages[2]"),
    70: (40, 106, "slotPanels[0]: FrameSprite 40x53, frames 0-1"),
    71: (10, 38, "slotPanels[1]: FrameSprite 10x19, frames 0-1"),
    72: (46, 60, "slotPanels[2]: FrameSprite 46x30, frames 0-1"),
}


def chunk(kind, data):
    body = kind + data
    return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xffffffff)


def blank_png(width, height):
    # 8-bit RGBA, every pixel 0 (transparent); each row starts with filter byte 0
    raw = b"\0" * ((width * 4 + 1) * height)
    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9))
            + chunk(b"IEND", b""))


def main():
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "src", "main", "resources", "ImagePack.bfs")
    images = [blank_png(*SIZES[i][:2]) for i in range(len(SIZES))]
    offsets = [0]
    for img in images:
        offsets.append(offsets[-1] + len(img))
    header = struct.pack(">I", len(offsets)) + b"".join(struct.pack(">I", o) for o in offsets)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "wb") as f:
        f.write(header + b"".join(images))


if __name__ == "__main__":
    main()
